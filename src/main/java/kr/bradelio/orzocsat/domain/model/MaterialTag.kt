/*
 * Domain tag built from a Firestore DTO, keeping its id, name and visibility.
 */
package kr.bradelio.orzocsat.domain.model

import kr.bradelio.orzocsat.data.dto.FirestoreMaterialTag

data class MaterialTag(
    val id: String,
    val name: String,
    val isVisible: Boolean
) {
    companion object {
        fun create(dto: FirestoreMaterialTag): MaterialTag {
            // A DTO without an id throws instead of getting a default.
            val id = dto.id ?: throw Exception("invalid MaterialTag")
            return MaterialTag(
                id = id,
                name = dto.name,
                isVisible = dto.isVisible
            )
        }
    }
}
