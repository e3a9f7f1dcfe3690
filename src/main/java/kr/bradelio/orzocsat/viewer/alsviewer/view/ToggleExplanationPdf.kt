/*
 * When tapped, bundles the current PDF explanation context and passes it to the view model's
 * explanation toggle.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import android.net.Uri
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import kr.bradelio.orzocsat.domain.model.ExplanationForALSViewer
import kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.ALSViewerViewModel

internal class ToggleExplanationPdf(
    private val viewModel: ALSViewerViewModel,
    private val pagerState: PagerState,
    private val uri: Uri,
    private val lastShownExplanationPageIndex: State<Int>,
) : () -> Unit {
    override fun invoke() {
        // The state and the pager page are read when the button is tapped, not when this object is
        // built. The request therefore carries the page on screen at that moment.
        viewModel.toggleExplanation(
            ExplanationForALSViewer.PDF(
                uri = uri,
                lastShownExplanationPageIndex = lastShownExplanationPageIndex.value,
                pageIndex = pagerState.currentPage
            )
        )
    }
}
