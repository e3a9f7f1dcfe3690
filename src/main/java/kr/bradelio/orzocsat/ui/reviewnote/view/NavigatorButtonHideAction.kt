/*
 * A no-argument callback that hides the navigator button by passing false to the view model's
 * toggle setter.
 */
package kr.bradelio.orzocsat.ui.reviewnote.view

import kr.bradelio.orzocsat.ui.reviewnote.viewmodel.UserReviewNoteViewerViewModel

class NavigatorButtonHideAction(
    private val viewModel: UserReviewNoteViewerViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.setToggleNavigatorButton(false)
    }
}
