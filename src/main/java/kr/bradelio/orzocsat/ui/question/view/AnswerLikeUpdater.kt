/*
 * Forwards an answer and a like value to the view model's updateAnswerLike; the Boolean is passed
 * on as given, and toggling is left to the caller.
 */
package kr.bradelio.orzocsat.ui.question.view

import kr.bradelio.orzocsat.ui.question.viewmodel.ProblemQuestionDetailViewModel

private class AnswerLikeUpdater(
    private val viewModel: ProblemQuestionDetailViewModel,
) : (ProblemQuestionAnswerState, Boolean) -> Unit {
    override fun invoke(
        answer: ProblemQuestionAnswerState,
        like: Boolean,
    ) = viewModel.updateAnswerLike(
        item = answer,
        isLiked = like,
    )
}
