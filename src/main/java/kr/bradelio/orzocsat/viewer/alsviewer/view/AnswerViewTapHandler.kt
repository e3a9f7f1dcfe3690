package kr.bradelio.orzocsat.viewer.alsviewer.view

import kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.ALSViewerViewModel

/**
 * Adapts the answer-view tap callback to the view model's problem-number handler.
 */
internal class AnswerViewTapHandler(

    private val viewModel: ALSViewerViewModel

) : (Boolean, Int) -> Unit {
    override fun invoke(isAnswerShown: Boolean, problemNumber: Int) {
        viewModel.onTapAnswerView(problemNumber)
    }
}
