/*
 * Wraps the view model's answer deletion as a function value that takes the answer state to
 * delete, so it can be passed into answer views.
 */
package kr.bradelio.orzocsat.ui.question.view

import kr.bradelio.orzocsat.ui.question.viewmodel.ProblemQuestionDetailViewModel

private class AnswerDeleter(
    private val viewModel: ProblemQuestionDetailViewModel,
) : (ProblemQuestionAnswerState) -> Unit {
    override fun invoke(answer: ProblemQuestionAnswerState) =
        viewModel.deleteAnswer(item = answer)
}
