/*
 * Holds the graded results for one exam paper sheet and derives problem counts and score totals
 * from them; create builds it from a UserExamPaper and its UserProblem list.
 */
package kr.bradelio.orzocsat.ui.graderesult.view

import kr.bradelio.orzocsat.domain.model.UserExamPaper
import kr.bradelio.orzocsat.domain.model.UserProblem

data class GradeResult(
    val title: String?,
    val userProblemGradeResults: List<UserProblemGradeResult>,
    // 같은 ExamPaper를 해당 UserExamPaper에서 채점을 몇번했는지.
    val applyCount: Int,
    val totalElapsedSeconds: Int,
    val totalElapsedSecondsAfterGrade: Int,
) {
    /**
     * These are initialized properties, not getters, so each is computed once when the object is
     * built.
     */
    val correctProblemCount = userProblemGradeResults.count { it.isCorrect }

    val totalProblemCount = userProblemGradeResults.size

    /**
     * Adds up every result's score, whether or not it was answered correctly, unlike userScore
     * below.
     */
    val totalScore = userProblemGradeResults.sumOf { it.score }

    val userScore = userProblemGradeResults
        .sumOf {
            // A result with no userScore adds 0 rather than failing the sum.
            it.userScore?.score ?: 0
        }

    companion object {
        /**
         * The full title is used only when shortTitle is empty. Each UserProblem maps to one
         * result, kept in list order.
         */
        fun create(
            userLearningSheet: UserExamPaper,
            userProblems: List<UserProblem>,
            totalElapsedSeconds: Int,
            totalElapsedSecondsAfterGrade: Int,
        ) = GradeResult(
            title = userLearningSheet.examPaper.shortTitle.ifEmpty { userLearningSheet.examPaper.title },
            userProblemGradeResults = userProblems
                .map {
                    UserProblemGradeResult.create(it)
                },
            applyCount = userLearningSheet.applyCount,
            totalElapsedSeconds = totalElapsedSeconds,
            totalElapsedSecondsAfterGrade = totalElapsedSecondsAfterGrade,
        )
    }
}
