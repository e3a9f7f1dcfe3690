/*
 * Saves user data through the view model each time a success state is delivered; the state's
 * contents are not read.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.ALSViewerUiState
import kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.ALSViewerViewModel

internal class SuccessSaveHandler(

    private val viewModel: ALSViewerViewModel
) : (ALSViewerUiState.Success) -> Unit {

    override fun invoke(it: ALSViewerUiState.Success) {
        viewModel.saveUserData()
    }
}
