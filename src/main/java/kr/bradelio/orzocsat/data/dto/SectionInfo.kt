/*
 * Serializable exam paper id list and string map, both defaulting to empty.
 */
package kr.bradelio.orzocsat.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class SectionInfo(
    val examPaperIds: List<String> = arrayListOf(),
    val section: Map<String, String> = emptyMap()
)
