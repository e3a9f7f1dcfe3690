/*
 * Load states for a user's problem questions: loading, a failure with its exception, or success
 * holding the question list.
 */
package kr.bradelio.orzocsat.ui.classmain.viewmodel

import kr.bradelio.orzocsat.ui.question.view.ProblemQuestionState

sealed interface UserQuestionState {
    /**
     * Only Success reports a count, the size of its list; Loading and Failure give 0.
     */
    val questionCount: Int
        get() = if (this is Success) {
            this.userProblemQuestion.size
        } else {
            0
        }

    data object Loading : UserQuestionState

    data class Failure(
        val exception: Throwable
    ) : UserQuestionState

    data class Success(
        val userProblemQuestion: List<ProblemQuestionState>
    ) : UserQuestionState
}
