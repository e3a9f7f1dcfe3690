/*
 * Renders the title carried by the viewer input as a single text, using the BODY_500 style from
 * the design system typography and the gray_10 color resource.
 */
package kr.bradelio.orzocsat.ui.reviewnote.view

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource

import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.ui.reviewnote.viewmodel.ReviewNoteViewerInput

class ReviewNoteViewerTitle(
    private val viewerInput: ReviewNoteViewerInput,
) {
    @Composable
    operator fun invoke() {
        Text(
            text = viewerInput.title,
            color = colorResource(R.color.gray_10),
            style = ORZOTypography.BODY_500
        )
    }
}
