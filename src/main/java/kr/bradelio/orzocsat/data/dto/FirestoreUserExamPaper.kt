/*
 * Holds one user's exam paper record as read from Firestore and converts it into the domain
 * UserExamPaper. Every constructor parameter has a default, so Firestore can create it without
 * arguments and fill the fields by name. The record stores only a reference to the exam paper, so
 * the caller must load that paper and pass it in.
 */
package kr.bradelio.orzocsat.data.dto

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.DocumentReference
import kr.bradelio.orzocsat.domain.model.ORZOExamPaper
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId
import kr.bradelio.orzocsat.domain.model.StudentGradingStatus
import kr.bradelio.orzocsat.domain.model.StudentScoringStatus
import kr.bradelio.orzocsat.domain.model.UserExamPaper
import kr.bradelio.orzocsat.util.extension.toDateString

data class FirestoreUserExamPaper(
    @DocumentId val id: String? = null,
    val examPaperRef: DocumentReference? = null,
    val createdAt: Timestamp? = null,
    val updatedAt: Timestamp? = null,
    val totalElapsedSeconds: Int? = null,
    val totalElapsedSecondsAfterGrade: Int? = null,
    val applyCount: Int = 0,
    val userScore: Int? = null,
    val lastShownPageIndex: Int? = null,
    val lastShownExplanationPageIndex: Int? = null,
    val organizationClassroomId: OrganizationClassroomId? = null,
    val studentScoringStatus: String? = null,
    val studentGradingStatus: StudentGradingStatus? = null,
) {
    /**
     * Throws when id is null, which happens if the object was not filled from a document snapshot.
     */
    fun toUserExamPaper(examPaper: FirestoreExamPaper): UserExamPaper {
        // Missing timestamps stay null, but missing elapsed times and page indexes become 0, so an
        // untouched record reads as starting on the first page.
        return UserExamPaper(
            id = id ?: throw Exception("invalid ID"),
            examPaper = ORZOExamPaper.create(examPaper),
            createdAt = createdAt?.toDateString(),
            updatedAt = updatedAt?.toDateString(),
            applyCount = applyCount,
            userScore = userScore,
            totalElapsedSeconds = totalElapsedSeconds ?: 0,
            totalElapsedSecondsAfterGrade = totalElapsedSecondsAfterGrade ?: 0,
            lastShownPageIndex = lastShownPageIndex ?: 0,
            lastShownExplanationPageIndex = lastShownExplanationPageIndex ?: 0,
            studentScoringStatus = StudentScoringStatus.from(studentScoringStatus),
            studentGradingStatus = studentGradingStatus,
        )
    }
}
