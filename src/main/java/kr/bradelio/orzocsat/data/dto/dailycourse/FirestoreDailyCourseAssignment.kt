/*
 * Firestore form of a daily course assignment; it carries only a material ID, copied unchanged
 * into DailyCourseAssignment.
 */
package kr.bradelio.orzocsat.data.dto.dailycourse

import kr.bradelio.orzocsat.domain.model.dailycourse.DailyCourseAssignment

data class FirestoreDailyCourseAssignment(
    val materialId: String = "",
) {
    fun toDailyCourseAssignment(): DailyCourseAssignment {
        return DailyCourseAssignment(
            materialId = materialId,
        )
    }
}
