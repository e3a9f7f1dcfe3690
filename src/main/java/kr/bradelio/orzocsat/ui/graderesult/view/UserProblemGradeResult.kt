/*
 * Flattens a UserProblem into a grade-result view model, copying problem fields and deciding who
 * scored it. The create factory picks the scorer by precedence, replaces a missing category or
 * difficulty with an empty string, and keeps the source UserProblem alongside the copied values.
 * isCorrect is re-evaluated on every read, while categoryString is computed once at construction.
 */
package kr.bradelio.orzocsat.ui.graderesult.view

import kr.bradelio.orzocsat.domain.model.Problem
import kr.bradelio.orzocsat.domain.model.ReviewNoteProblemTag
import kr.bradelio.orzocsat.domain.model.UserProblem

data class UserProblemGradeResult(
    val problemId: String,
    val problemNumber: Int,
    val problemType: Problem.ProblemType,
    val score: Int,
    val answerDescription: String?,
    val userAnswerDescription: String?,
    var elapsedSeconds: Int,
    val elapsedSecondsAfterGrade: Int,
    val userScore: UserProblem.UserScore?,
    val scoredBy: ScoredBy,
    val metaData: Problem.MetaData,
    val reviewNoteTags: List<ReviewNoteProblemTag>,
    val category: String,
    val difficulty: String,
    val userProblem: UserProblem
) {
    val isCorrect: Boolean
        get() = userScore is UserProblem.UserScore.Correct
    
    /**
     * Prefers the medium category and falls back to the large one only when medium is null; it is
     * null when both are.
     */
    val categoryString: String? = metaData.category.medium ?: metaData.category.large
    
    enum class ScoredBy(val rawValue: String) {
        TUTOR("선생님"),
        STUDENT("학생"),
        AUTO("자동")
    }
    
    companion object {
        fun create(userProblem: UserProblem): UserProblemGradeResult {
            // A tutor score takes precedence over a student score; for example, a null tutor score
            // with a student score set gives STUDENT. AUTO is chosen only when both are null.
            val problemScoredBy = when {
                userProblem.tutorGradeInfo.score != null -> ScoredBy.TUTOR
                userProblem.studentScore.score != null -> ScoredBy.STUDENT
                else -> ScoredBy.AUTO
            }
            
            // A null category or difficulty becomes an empty string, so those fields are never
            // null.
            return UserProblemGradeResult(
                problemId = userProblem.problemId,
                problemNumber = userProblem.problem.problemNumber,
                problemType = userProblem.problem.type,
                score = userProblem.problem.score,
                answerDescription = userProblem.problem.answerDescription,
                userAnswerDescription = userProblem.userAnswer?.description,
                elapsedSeconds = userProblem.elapsedSeconds,
                elapsedSecondsAfterGrade = userProblem.elapsedSecondsAfterGrade,
                userScore = userProblem.userScore,
                scoredBy = problemScoredBy,
                metaData = userProblem.problem.metaData,
                reviewNoteTags = userProblem.reviewNoteTags,
                category = userProblem.problem.category ?: "",
                difficulty = userProblem.problem.difficulty ?: "",
                userProblem = userProblem
            )
        }
    }
}
