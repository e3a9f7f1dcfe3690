/*
 * Builds the domain record of one user's attempt at a class exam paper from its stored form and
 * the stored paper, which is converted with ClassExamPaper.create in the same step.
 */
package kr.bradelio.orzocsat.domain.model

import java.util.Date

import kr.bradelio.orzocsat.data.dto.FirestoreClassExamPaper
import kr.bradelio.orzocsat.data.dto.FirestoreUserClassExamPaper

data class UserClassExamPaper(
    val id: String,
    val examPaper: ClassExamPaper,
    val createdAt: Date?,
    val updatedAt: Date?,
    var totalElapsedSeconds: Int,
    var totalElapsedSecondsAfterGrade: Int,
    val applyCount: Int,
    var userScore: Int?,
    val correction: CorrectionInfo?,
    val organizationClassroomId: OrganizationClassroomId,
    val userALSId: String?,
    val isVisible: Boolean
) {
    /**
     * Set once at construction, so reassigning userScore later leaves isGraded unchanged, while
     * copy() recomputes it from the score it receives.
     */
    val isGraded: Boolean = userScore != null

    companion object {
        fun create(dto: FirestoreUserClassExamPaper, examPaper: FirestoreClassExamPaper): UserClassExamPaper {

            // A missing id aborts with an Exception, a null totalElapsedSecondsAfterGrade becomes
            // 0, and correction is mapped only when present and otherwise stays null.
            return UserClassExamPaper(
                id = dto.id ?: throw Exception("invalid ID"),
                examPaper = ClassExamPaper.create(examPaper),
                isVisible = dto.isVisible,
                createdAt = dto.createdAt?.toDate(),
                updatedAt = dto.updatedAt?.toDate(),
                applyCount = dto.applyCount,
                userScore = dto.userScore,
                totalElapsedSeconds = dto.totalElapsedSeconds,
                totalElapsedSecondsAfterGrade = dto.totalElapsedSecondsAfterGrade ?: 0,
                correction = dto.correction?.let { CorrectionInfo.create(it) },
                organizationClassroomId = dto.organizationClassroomId,
                userALSId = dto.id
            )

        }
    }
}
