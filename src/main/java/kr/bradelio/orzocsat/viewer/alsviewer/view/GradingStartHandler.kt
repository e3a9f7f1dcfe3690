/*
 * Starts grading of the chosen type in the view model after closing the confirmation dialog held
 * in shared state.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import androidx.compose.runtime.MutableState
import kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.ALSViewerViewModel

private class GradingStartHandler(

    private val viewModel: ALSViewerViewModel,
    private val isConfirmToGradeDialogShowing: MutableState<Boolean>
) : (ALSGradingType) -> Unit {
    override fun invoke(gradingType: ALSGradingType) {
        // The dialog flag is cleared before grading starts.
        isConfirmToGradeDialogShowing.value = false
        viewModel.startGrading(gradingType)
    }
}
