/*
 * Reports a page change to the view model, together with the time spent on the page being left.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import androidx.compose.runtime.State
import kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.ALSViewerViewModel

private class PageChangeHandler(

    private val viewModel: ALSViewerViewModel,
    private val currentPageIndex: State<Int>,
    private val currentPageElapsedSeconds: State<Int>

) : (Int) -> Unit {
    override fun invoke(pageIndex: Int) {
        // Both state values are read at call time, before the switch. For example, leaving page 2
        // after 40 seconds for page 3 sends (40, 2, 3).
        viewModel.changePage(
            currentPageElapsedSeconds.value,
            currentPageIndex.value,
            pageIndex
        )
    }
}
