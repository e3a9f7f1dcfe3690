/*
 * Pairs a passage with the user's drawing on it; passageId is copied from passage once at
 * construction.
 */
package kr.bradelio.orzocsat.domain.model

import kr.bradelio.orzocsat.viewer.component.drawing.ORZODrawing
import java.util.Date

data class UserPassage(
    val id: String,
    val passage: Passage,
    val drawing: ORZODrawing,
    val updatedAt: Date? = null,
) {
    val passageId: String = passage.id
}
