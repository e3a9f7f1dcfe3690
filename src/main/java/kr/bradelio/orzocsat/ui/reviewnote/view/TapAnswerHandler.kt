package kr.bradelio.orzocsat.ui.reviewnote.view

import kr.bradelio.orzocsat.ui.reviewnote.viewmodel.UserReviewNoteViewerViewModel

/** 정답 탭 핸들러 */
class TapAnswerHandler(private val viewModel: UserReviewNoteViewerViewModel) : (Boolean, Int) -> Unit {

    override fun invoke(isAnswerShown: Boolean, problemNumber: Int) {
        // Passes isAnswerShown to tapAnswerView as given.
        viewModel.tapAnswerView(isAnswerShown)
    }
}
