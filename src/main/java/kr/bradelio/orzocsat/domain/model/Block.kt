/*
 * Immutable block holding an id, a list of alsIds and an image URL, which create copies field by
 * field from its Firestore DTO.
 */
package kr.bradelio.orzocsat.domain.model

import kr.bradelio.orzocsat.data.dto.FirestoreBlock

data class Block(
    val id: String,
    val alsIds: List<String>,
    val imageURL: String
) {
    companion object {
        fun create(dto: FirestoreBlock): Block =
            Block(
                id = dto.id,
                alsIds = dto.alsIds,
                imageURL = dto.imageURL
            )
    }
}
