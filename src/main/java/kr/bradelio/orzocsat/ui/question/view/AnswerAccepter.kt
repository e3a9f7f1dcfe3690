/*
 * Adapts the view model's answer acceptance to a plain function value, so views can take it as an
 * (AcceptQuestionAnswerParam) -> Unit callback.
 */
package kr.bradelio.orzocsat.ui.question.view

import kr.bradelio.orzocsat.ui.question.viewmodel.ProblemQuestionDetailViewModel
import kr.bradelio.orzocsat.usecase.question.AcceptQuestionAnswerParam

private class AnswerAccepter(
    private val viewModel: ProblemQuestionDetailViewModel,
) : (AcceptQuestionAnswerParam) -> Unit {
    override fun invoke(param: AcceptQuestionAnswerParam) =
        viewModel.acceptAnswer(param = param)
}
