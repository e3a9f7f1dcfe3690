/*
 * A no-argument action that reports a metadata tap to the view model each time it is invoked.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.ALSViewerViewModel

private class MetaDataTapAction(

    private val viewModel: ALSViewerViewModel

) : () -> Unit {
    override fun invoke() {
        viewModel.onTapMetaData()
    }
}
