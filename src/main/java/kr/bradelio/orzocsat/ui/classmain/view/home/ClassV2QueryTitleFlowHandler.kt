/*
 * Exposes the view model's onQueryTitleFlowChanged as a no-argument function value, passing no
 * data along.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import kr.bradelio.orzocsat.ui.classmain.viewmodel.ClassV2MainViewModel

class ClassV2QueryTitleFlowHandler(
    private val viewModel: ClassV2MainViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onQueryTitleFlowChanged()
    }
}
