/*
 * Serializable textbook details whose defaults let decoding succeed when fields are absent.
 */
package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class TextbookMaterialMetadata(
    val section: CSATSection = CSATSection(),
    val publisher: String = "",
    val publishYear: Int = 0
)
