/*
 * Returns the shown explanation only to the page it belongs to, reading the current state on each
 * call.
 */
package kr.bradelio.orzocsat.ui.reviewnote.view

import androidx.compose.runtime.State
import kr.bradelio.orzocsat.domain.model.ExplanationForALSViewer
import kr.bradelio.orzocsat.ui.reviewnote.viewmodel.UserReviewNoteViewerState

/** 특정 페이지의 표시중인 해설을 resolve */
class ShowingExplanationForPage(private val stateDelegate: State<UserReviewNoteViewerState>) : (
    Int
) -> ExplanationForALSViewer? {

    override fun invoke(pageIndex: Int): ExplanationForALSViewer? {
        // Null if nothing is shown or it sits on another page; e.g. page 3 with pageIndex 5 gives
        // null.
        return stateDelegate.value.showingExplanation?.takeIf { pageIndex == it.pageIndex }
    }
}
