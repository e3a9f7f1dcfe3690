/*
 * Wraps the top bar's action inputs in one remembered ViewerTopBarActions object and invokes it
 * inside the row. Values that change often are passed as State holders from rememberUpdatedState,
 * so the object reads their latest values without being rebuilt. Only a change to the mode, the
 * callbacks, the dialog state, the view model or the pager creates a new instance.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import android.net.Uri
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import kr.bradelio.orzocsat.ui.graderesult.view.GradeResult
import kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.ALSViewerViewModel

/**
 * The top bar's right-hand buttons: explanation PDF, explanation video and grade/results.
 */
@Composable
internal fun RowScope.ALSViewerTopBarActions(
    viewerMode: ALSViewerMode,
    isGraded: Boolean,
    gradeResult: GradeResult?,
    navigateToGradeResult: () -> Unit,
    isConfirmToGradeDialogShowing: MutableState<Boolean>,
    availablePDFExplanation: Uri?,
    viewModel: ALSViewerViewModel,
    pagerState: PagerState,
    lastShownExplanationPageIndex: Int,
    fullExplanationVideoURL: String?,
) {
    // rememberUpdatedState returns the same State object across recompositions and only updates
    // its value, so the remembered actions always read current values.
    val isGradedState = rememberUpdatedState(isGraded)
    val gradeResultState = rememberUpdatedState(gradeResult)
    val pdfState = rememberUpdatedState(availablePDFExplanation)
    val lastShownState = rememberUpdatedState(lastShownExplanationPageIndex)
    val videoState = rememberUpdatedState(fullExplanationVideoURL)
    // The five State-wrapped values are left out of these keys, because their holders stay the
    // same object across recompositions.
    val actions = remember(viewerMode, navigateToGradeResult, isConfirmToGradeDialogShowing, viewModel, pagerState) {
        ViewerTopBarActions(
            viewerMode = viewerMode,
            isGraded = isGradedState,
            gradeResult = gradeResultState,
            navigateToGradeResult = navigateToGradeResult,
            isConfirmToGradeDialogShowing = isConfirmToGradeDialogShowing,
            availablePDFExplanation = pdfState,
            viewModel = viewModel,
            pagerState = pagerState,
            lastShownExplanationPageIndex = lastShownState,
            fullExplanationVideoURL = videoState,
        )
    }
    with(actions) { invoke() }
}
