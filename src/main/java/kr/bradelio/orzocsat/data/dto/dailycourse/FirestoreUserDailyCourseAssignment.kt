/*
 * Maps a stored user course-assignment record to the domain UserDailyCourseAssignment by wrapping
 * the raw course id and delegating the nested assignment's conversion.
 */
package kr.bradelio.orzocsat.data.dto.dailycourse

import kr.bradelio.orzocsat.domain.model.dailycourse.DailyCourse
import kr.bradelio.orzocsat.domain.model.dailycourse.UserDailyCourseAssignment

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor, which Firestore's
 * object mapping needs.
 */
data class FirestoreUserDailyCourseAssignment(
    val dailyCourseId: String = "",
    val dailyCourseAssignment: FirestoreDailyCourseAssignment = FirestoreDailyCourseAssignment(),
    val userMaterialId: String = ""
) {
    fun toUserDailyCourseAssignment(): UserDailyCourseAssignment {
        return UserDailyCourseAssignment(
            DailyCourse.Id(dailyCourseId),
            dailyCourseAssignment.toDailyCourseAssignment(),
            userMaterialId
        )
    }
}
