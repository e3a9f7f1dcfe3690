/*
 * Wraps the question id from the detail route's saved state; checkNotNull throws
 * IllegalStateException when it is absent.
 */
package kr.bradelio.orzocsat.ui.question.navigation

import androidx.lifecycle.SavedStateHandle

import kr.bradelio.orzocsat.domain.model.Question

class ProblemQuestionDetailArgs(
    val questionId: Question.Id,
) {
    constructor(savedStateHandle: SavedStateHandle) : this(
        Question.Id(checkNotNull(savedStateHandle[ARG_QUESTION_ID]))
    )
}
