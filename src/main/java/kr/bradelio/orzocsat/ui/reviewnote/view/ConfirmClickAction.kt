/*
 * Wraps the view model's confirmClick as a no-argument callback for click handlers.
 */
package kr.bradelio.orzocsat.ui.reviewnote.view

import kr.bradelio.orzocsat.ui.reviewnote.viewmodel.AddToReviewNoteViewModel

class ConfirmClickAction(
    private val viewModel: AddToReviewNoteViewModel
): () -> Unit {
    override fun invoke() {
        viewModel.confirmClick()
    }
}
