/*
 * Holds a user's record for an exam paper (score, elapsed times, last viewed pages, classroom
 * grading state) as a serializable class whose defaults let it decode from partial data, and
 * exposes it as study-log sheet data.
 */
package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.util.extension.timeString

@Serializable
data class UserExamPaper(
    val id: String = "",
    val examPaper: ORZOExamPaper = ORZOExamPaper(),
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val applyCount: Int = 0,
    var userScore: Int? = null,
    var totalElapsedSeconds: Int = 0,
    var totalElapsedSecondsAfterGrade: Int = 0,
    var lastShownPageIndex: Int = 0,
    var lastShownExplanationPageIndex: Int? = null,
    val organizationClassroomId: OrganizationClassroomId? = null,
    private val studentScoringStatus: StudentScoringStatus? = null,
    val studentGradingStatus: StudentGradingStatus? = null,
) : UserStudyLogSheetData {
    /**
     * Set once at construction, so later assigning userScore or totalElapsedSeconds leaves these
     * two values stale; copy the object to recompute them.
     */
    val isGraded: Boolean = userScore != null
    val totalElapsedSecondsString: String = totalElapsedSeconds.timeString()

    /**
     * Unlike the values above, these getters read id and examPaper on every access; sectionCode is
     * null when the paper has no section.
     */
    override val sheetId: String
        get() = id
    override val title: String
        get() = examPaper.title
    override val sectionCode: String?
        get() = examPaper.section?.code
}
