/*
 * Action that sends each call to the view model's toggleExerciseMode and keeps no state of its
 * own.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import kr.bradelio.orzocsat.ui.reviewnote.viewmodel.UserReviewNoteGridViewModel

private class ToggleExerciseModeAction(
    private val viewModel: UserReviewNoteGridViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.toggleExerciseMode()
    }
}
