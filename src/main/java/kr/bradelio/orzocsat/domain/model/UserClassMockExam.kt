/*
 * Holds one user's attempt at a class mock exam and builds it from two Firestore records: the
 * user's own record and the exam's record. Missing timestamps stay null, and the graded flag
 * depends only on whether a score was present when the object was built.
 */
package kr.bradelio.orzocsat.domain.model

import java.util.Date
import kr.bradelio.orzocsat.data.dto.FirestoreClassMockExam
import kr.bradelio.orzocsat.data.dto.FirestoreUserClassMockExam

data class UserClassMockExam(
    val id: String,
    val mockExam: ClassMockExam,
    val createdAt: Date?,
    val startedAt: Date?,
    val submittedAt: Date?,
    var totalElapsedSeconds: Int,
    var userScore: Int?,
    val organizationClassroomId: OrganizationClassroomId,
    val userALSId: String?,
    val isVisible: Boolean,
) {

    // Evaluated once at construction; later changes to userScore do not update it.
    val isGraded: Boolean = userScore != null

    companion object {
        /**
         * Copies most fields as they are, but examTime becomes totalElapsedSeconds and
         * userExamPaperId becomes userALSId. The exam record is converted on its own through
         * ClassMockExam.create, so the caller must pass the exam that belongs to this user record.
         */
        fun create(dto: FirestoreUserClassMockExam, mockExam: FirestoreClassMockExam): UserClassMockExam {
            return UserClassMockExam(
                id = dto.id,
                mockExam = ClassMockExam.create(mockExam),
                createdAt = dto.createdAt?.toDate(),
                startedAt = dto.startedAt?.toDate(),
                submittedAt = dto.submittedAt?.toDate(),
                totalElapsedSeconds = dto.examTime,
                userScore = dto.userScore,
                organizationClassroomId = dto.organizationClassroomId,
                userALSId = dto.userExamPaperId,
                isVisible = dto.isVisible
            )
        }
    }
}
