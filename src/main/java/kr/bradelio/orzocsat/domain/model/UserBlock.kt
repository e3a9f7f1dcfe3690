/*
 * Turns a stored user-block record into the domain model by joining its scalar fields with a Block
 * and an ORZODrawing that the caller has already loaded.
 */
package kr.bradelio.orzocsat.domain.model

import java.util.Date

import kr.bradelio.orzocsat.data.dto.FirestoreUserBlock
import kr.bradelio.orzocsat.viewer.component.drawing.ORZODrawing

data class UserBlock(
    val id: String,
    val block: Block,
    val userALSId: String,
    val userId: String,
    val blockId: String,
    val drawing: ORZODrawing,
    val elapsedSeconds: Int,
    val elapsedSecondsAfterGrade: Int?,
    val isVisible: Boolean,
    val updatedAt: Date
) {
    companion object {
        /**
         * The block and drawing come in as arguments, so no lookup happens here; every other field
         * is copied from dto, with updatedAt converted through toDate().
         */
        fun create(dto: FirestoreUserBlock, block: Block, drawing: ORZODrawing): UserBlock {
            return UserBlock(
                id = dto.id,
                block = block,
                userALSId = dto.userALSId,
                userId = dto.userId,
                blockId = dto.blockId,
                drawing = drawing,
                elapsedSeconds = dto.elapsedSeconds,
                elapsedSecondsAfterGrade = dto.elapsedSecondsAfterGrade,
                isVisible = dto.isVisible,
                updatedAt = dto.updatedAt.toDate()
            )
        }
    }
}
