package kr.bradelio.orzocsat.ui.question.view

import kr.bradelio.orzocsat.ui.question.viewmodel.ProblemQuestionDetailViewModel

internal class DrawingAnswerCreateAction(
    private val viewModel: ProblemQuestionDetailViewModel,
    private val state: DrawingAnswerPageState,
) : () -> Unit {

    // Passes the page's request params to the ViewModel create operation.
    override fun invoke() {
        // Reads requestParams when invoked, not when built, so later state changes are included.
        viewModel.createDrawingAnswer(state.getRequestParams())
    }
}
