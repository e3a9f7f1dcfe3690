/*
 * Wraps the view model's question deletion as a function value that takes the question state to
 * delete.
 */
package kr.bradelio.orzocsat.ui.question.view

import kr.bradelio.orzocsat.ui.question.viewmodel.ProblemQuestionDetailViewModel

private class QuestionDeleter(
    private val viewModel: ProblemQuestionDetailViewModel,
) : (ProblemQuestionState) -> Unit {
    override fun invoke(state: ProblemQuestionState) =
        viewModel.deleteQuestion(item = state)
}
