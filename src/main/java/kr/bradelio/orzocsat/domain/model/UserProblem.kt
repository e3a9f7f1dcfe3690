/*
 * Holds one user's attempt at a problem and derives its score. userScore grades only when isGraded
 * is set and dispatches on problem type. Choice and OX answers are matched against the answer
 * list, while short and narrative answers prefer a tutor score, then a student score.
 * calculateScore sums the resulting points over a list.
 */
package kr.bradelio.orzocsat.domain.model

import java.util.Date
import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.domain.model.Problem.ProblemType
import kr.bradelio.orzocsat.viewer.component.drawing.ORZODrawing

/**
 * Ungraded or unscored problems are dropped, and Wrong adds 0.
 */
fun List<UserProblem>.calculateScore(): Int {
    return this.mapNotNull { it.userScore }
        .sumOf { it.score }
}

data class UserProblem(
    val id: String,
    val problem: Problem,
    var elapsedSeconds: Int,
    var elapsedSecondsAfterGrade: Int,
    var userAnswer: ProblemAnswer?,
    val isGraded: Boolean,
    val isVisible: Boolean,
    val updatedAt: Date? = null,
    private val originalUserAnswer: ProblemAnswer?,
    private val originalElapsedSeconds: Int,
    private val originalIsGraded: Boolean,
    val drawing: ORZODrawing,
    val reviewNoteTags: List<ReviewNoteProblemTag>,
    val userReviewNoteIds: List<String>,
    val userExamPaperId: String,
    val userPassageIds: List<String>,
    val tutorGradeInfo: TutorScore,
    val studentScore: StudentScore,
) {
    val problemId = problem.id
    
    /**
     * Evaluated once at construction against the original values, so later assignments to the var
     * fields do not change it.
     */
    val isEdited =
        originalElapsedSeconds != elapsedSeconds ||
                originalIsGraded != isGraded ||
                originalUserAnswer != userAnswer

    val userScore: UserScore?
        get() = if (isGraded) {
            when (problem.type) {
                ProblemType.MULTIPLE_CHOICE, ProblemType.OX_QUIZ -> getUserScoreByDefaultScoring()
                // A set score counts only if it equals full marks. For example, 2 on a 3-point
                // problem gives Wrong, not Partial.
                ProblemType.SHORT_ANSWER -> when {
                    tutorGradeInfo.score != null ->
                        if (tutorGradeInfo.score != problem.score) UserScore.Wrong() else UserScore.Correct(problem.score)

                    studentScore.score != null ->
                        if (studentScore.score != problem.score) UserScore.Wrong() else UserScore.Correct(problem.score)

                    else -> getUserScoreByDefaultScoring()
                }

                // Here the tutor score wins over the student's. 0 is Wrong, full marks is Correct
                // and anything else is Partial, so 2 of 4 gives Partial(2). With neither score the
                // result stays null.
                ProblemType.NARRATIVE -> when {
                    tutorGradeInfo.score != null ->
                        when (tutorGradeInfo.score) {
                            0 -> UserScore.Wrong()
                            problem.score -> UserScore.Correct(problem.score)
                            else -> UserScore.Partial(tutorGradeInfo.score!!)
                        }

                    studentScore.score != null ->
                        when (studentScore.score) {
                            0 -> UserScore.Wrong()
                            problem.score -> UserScore.Correct(problem.score)
                            else -> UserScore.Partial(studentScore.score!!)
                        }

                    else -> null
                }
            }
        } else null

    val isCorrect: Boolean
        get() = userScore is UserScore.Correct

    /**
     * A missing answer is Wrong. Otherwise the answer is correct only when problem.answers
     * contains it, which awards the full problem.score.
     */
    fun getUserScoreByDefaultScoring(): UserScore? =
        when (problem.type) {
            ProblemType.MULTIPLE_CHOICE, ProblemType.OX_QUIZ, ProblemType.SHORT_ANSWER ->
                if (userAnswer != null) {
                    if (problem.answers.contains(userAnswer)) UserScore.Correct(problem.score) else UserScore.Wrong()
                } else UserScore.Wrong()

            // Narrative answers are not scored automatically.
            ProblemType.NARRATIVE -> null
        }

    @Serializable
    sealed class UserScore {
        abstract val score: Int
        /**
         * Wrong defaults to 0 points, so summing scores needs no special case.
         */
        @Serializable data class Wrong(override val score: Int = 0) : UserScore()
        @Serializable data class Partial(override val score: Int) : UserScore()
        @Serializable data class Correct(override val score: Int) : UserScore()
    }
}
