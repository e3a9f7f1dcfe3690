/*
 * A no-argument callback that shows the navigator button by passing true to the view model's
 * toggle setter.
 */
package kr.bradelio.orzocsat.ui.reviewnote.view

import kr.bradelio.orzocsat.ui.reviewnote.viewmodel.UserReviewNoteViewerViewModel

class NavigatorButtonShowAction(
    private val viewModel: UserReviewNoteViewerViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.setToggleNavigatorButton(true)
    }
}
