/*
 * Wraps the view model's text answer creation as a function value that takes the message content
 * as a string.
 */
package kr.bradelio.orzocsat.ui.question.view

import kr.bradelio.orzocsat.ui.question.viewmodel.ProblemQuestionDetailViewModel

private class TextAnswerCreator(
    private val viewModel: ProblemQuestionDetailViewModel,
) : (String) -> Unit {
    override fun invoke(content: String) =
        viewModel.createTextAnswer(message = content)
}
