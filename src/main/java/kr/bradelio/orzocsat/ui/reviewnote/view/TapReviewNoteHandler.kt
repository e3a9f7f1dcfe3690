package kr.bradelio.orzocsat.ui.reviewnote.view

import kr.bradelio.orzocsat.ui.reviewnote.viewmodel.UserReviewNoteViewerViewModel

/** 문제 복습 노트 버튼 탭 핸들러 */
class TapReviewNoteHandler(private val viewModel: UserReviewNoteViewerViewModel) : (
    Int, String
) -> Unit {

    override fun invoke(problemNumber: Int, problemId: String) {
        // Passes problemId to tapReviewNoteButton as given.
        viewModel.tapReviewNoteButton(problemId)
    }
}
