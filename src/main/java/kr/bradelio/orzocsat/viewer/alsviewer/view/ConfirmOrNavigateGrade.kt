/*
 * Decides what the grade button does. Once grading is done it opens the result screen; otherwise
 * it sets a flag that raises the confirmation dialog.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kr.bradelio.orzocsat.ui.graderesult.view.GradeResult

internal class ConfirmOrNavigateGrade(
    private val isGraded: State<Boolean>,
    private val gradeResult: State<GradeResult?>,
    private val navigateToGradeResult: () -> Unit,
    private val isConfirmToGradeDialogShowing: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (isGraded.value) {
            // Navigation waits for a result, so if grading is done but the result is still null, a
            // tap does nothing.
            gradeResult.value?.let {
                navigateToGradeResult()
            }
        } else {
            isConfirmToGradeDialogShowing.value = true
        }
    }
}
