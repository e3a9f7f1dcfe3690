/*
 * Adapts the view model to a nullable-explanation callback, passing each value, null included,
 * unchanged to setToggleExplanation.
 */
package kr.bradelio.orzocsat.ui.reviewnote.view

import kr.bradelio.orzocsat.domain.model.ExplanationForALSViewer
import kr.bradelio.orzocsat.ui.reviewnote.viewmodel.UserReviewNoteViewerViewModel

/** 해설 토글 핸들러 */
class ToggleExplanationHandler(private val viewModel: UserReviewNoteViewerViewModel) : (
    ExplanationForALSViewer?
) -> Unit {

    override fun invoke(explanation: ExplanationForALSViewer?) {
        viewModel.setToggleExplanation(explanation)
    }
}
