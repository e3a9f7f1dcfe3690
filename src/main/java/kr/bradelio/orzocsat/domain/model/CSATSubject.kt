/*
 * Serializable pair of a subject code and name, both defaulting to empty strings.
 */
package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class CSATSubject(
    val code: String = "",
    val name: String = ""
)
