package kr.bradelio.orzocsat.viewer.alsviewer.view

import kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.ALSViewerViewModel

/**
 * Adapts the answer-view tap callback to the view model's index-based handler.
 */
internal class AnswerViewTapHandler(

    private val viewModel: ALSViewerViewModel

) : (Boolean, Int) -> Unit {
    override fun invoke(flag: Boolean, index: Int) {
        viewModel.onTapAnswerView(index)
    }
}
