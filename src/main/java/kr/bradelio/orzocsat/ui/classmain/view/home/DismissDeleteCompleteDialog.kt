package kr.bradelio.orzocsat.ui.classmain.view.home

import kr.bradelio.orzocsat.ui.classmain.viewmodel.ClassMainViewModel

/**
 * Capturing lambda for the delete-complete dialog dismiss.
 */
internal class DismissDeleteCompleteDialog(
    private val viewModel: ClassMainViewModel,
) : () -> Unit {
    /**
     * Takes no argument; the ViewModel alone decides how the dialog closes.
     */
    override fun invoke() = viewModel.dismissDeleteCompleteDialog()
}
