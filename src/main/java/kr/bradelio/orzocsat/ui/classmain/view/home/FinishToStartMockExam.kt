package kr.bradelio.orzocsat.ui.classmain.view.home

import kr.bradelio.orzocsat.ui.classmain.viewmodel.ClassMainViewModel

/**
 * Capturing lambda for the mock-exam "finished to start" acknowledgement.
 */
internal class FinishToStartMockExam(
    private val viewModel: ClassMainViewModel,
) : () -> Unit {
    /**
     * Takes no argument; the ViewModel acts on its own state.
     */
    override fun invoke() = viewModel.finishToStartUserMockExam()
}
