package kr.bradelio.orzocsat.ui.question.view

import kotlinx.coroutines.CoroutineScope

import kr.bradelio.orzocsat.ui.question.viewmodel.ProblemQuestionDetailViewModel

internal class DrawingAnswerCompleteAction(
    private val onBack: () -> Unit,
    private val viewModel: ProblemQuestionDetailViewModel,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Leave the drawing editor, then mark the drawing answer as complete.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // onBack runs before the ViewModel call, so the editor is left even if that call throws.
        onBack()
        viewModel.createDrawingAnswerComplete()
    }
}
