/*
 * Adapts the view model to an (Int) -> Unit callback; each page index goes unchanged to
 * changePage.
 */
package kr.bradelio.orzocsat.ui.reviewnote.view

import kr.bradelio.orzocsat.ui.reviewnote.viewmodel.UserReviewNoteViewerViewModel

/** 페이지 전환 핸들러 */
class ChangePageHandler(private val viewModel: UserReviewNoteViewerViewModel) : (Int) -> Unit {

    override fun invoke(pageIndex: Int) {
        viewModel.changePage(pageIndex)
    }
}
