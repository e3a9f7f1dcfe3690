/*
 * Handles a problem picked in the navigator by hiding the navigator button first, then asking the
 * view model to move to that problem's page.
 */
package kr.bradelio.orzocsat.ui.reviewnote.view

import kr.bradelio.orzocsat.ui.reviewnote.viewmodel.UserReviewNoteViewerViewModel

class NavigatorPageSelected(
    private val viewModel: UserReviewNoteViewerViewModel,
) : (String) -> Unit {
    override fun invoke(problemId: String) {
        viewModel.setToggleNavigatorButton(false)
        viewModel.changePageWithProblem(problemId)
    }
}
