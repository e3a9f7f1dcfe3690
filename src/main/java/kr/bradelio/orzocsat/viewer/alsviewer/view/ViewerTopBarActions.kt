/*
 * Builds the viewer's top bar actions in a row: a PDF explanation button, a video explanation
 * button and a grade button. Each button appears only when its inputs allow it. Every click is one
 * of the callback classes, which forward to the view model or to the grading flow. Values are read
 * from Compose states during composition, so the bar redraws when the PDF URI, the video URL or
 * the grading status changes.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import android.net.Uri
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonSize
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTextButton
import kr.bradelio.orzocsat.ui.graderesult.view.GradeResult
import kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.ALSViewerViewModel

internal class ViewerTopBarActions(
    private val viewerMode: ALSViewerMode,
    private val isGraded: State<Boolean>,
    private val gradeResult: State<GradeResult?>,
    private val navigateToGradeResult: () -> Unit,
    private val isConfirmToGradeDialogShowing: MutableState<Boolean>,
    private val availablePDFExplanation: State<Uri?>,
    private val viewModel: ALSViewerViewModel,
    private val pagerState: PagerState,
    private val lastShownExplanationPageIndex: State<Int>,
    private val fullExplanationVideoURL: State<String?>,
) {
    @Composable
    operator fun RowScope.invoke() {
        // The spacer sits outside the visibility check, so it is added whenever a PDF URI exists,
        // even when the button itself is hidden.
        availablePDFExplanation.value?.let {
            // The button shows unless the mode hides tools before grading and grading has not
            // happened yet. For example, hideAllWithoutNumberBeforeGrade true and not graded hides
            // it; once graded, it shows.
            if (
                viewerMode.learningToolBoxVisibility.hideAllWithoutNumberBeforeGrade.not()
                || isGraded.value
            ) {
                ORZOTextButton(
                    size = ORZOButtonSize.S,
                    appearance = ORZOButtonAppearance.Secondary,
                    textRes = R.string.als_viewer_pdf_explanation,
                    onClick = ToggleExplanationPdf(viewModel, pagerState, it, lastShownExplanationPageIndex),
                )
            }
            Spacer(
                modifier = Modifier.width(12.dp)
            )
        }

        // The video button appears only when a full explanation URL is present; a null URL skips
        // both the button and its spacer.
        fullExplanationVideoURL.value?.let {
            ORZOTextButton(
                size = ORZOButtonSize.S,
                appearance = ORZOButtonAppearance.Secondary,
                textRes = R.string.als_viewer_video_explanation,
                onClick = ToggleExplanationVideo(viewModel, it),
            )
            Spacer(
                modifier = Modifier.width(12.dp)
            )
        }

        if (viewerMode.isGradable) {
            ORZOTextButton(
                size = ORZOButtonSize.S,
                appearance = ORZOButtonAppearance.Secondary,
                textRes = when {
                    isGraded.value -> R.string.exam_paper_view_action_button_open_grade_view
                    viewerMode is ALSViewerMode.ClassMockExam -> R.string.als_viewer_mock_exam_submit_button
                    else -> R.string.exam_paper_view_action_button_will_grade
                },
                onClick = remember(isGraded, gradeResult, navigateToGradeResult, isConfirmToGradeDialogShowing) {
                    ConfirmOrNavigateGrade(
                        isGraded = isGraded,
                        gradeResult = gradeResult,
                        navigateToGradeResult = navigateToGradeResult,
                        isConfirmToGradeDialogShowing = isConfirmToGradeDialogShowing,
                    )
                },
            )
        }
    }
}
