/*
 * Adapts a Boolean callback to the view model's exercise mode toggle, calling
 * setToggleExerciseMode on each invocation.
 */
package kr.bradelio.orzocsat.ui.reviewnote.view

import kr.bradelio.orzocsat.ui.reviewnote.viewmodel.UserReviewNoteViewerViewModel

class ExerciseModeToggleAction(
    private val viewModel: UserReviewNoteViewerViewModel,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        viewModel.setToggleExerciseMode()
    }
}
