package kr.bradelio.orzocsat.ui.classmain.view.home

import kr.bradelio.orzocsat.ui.classmain.viewmodel.ClassMainViewModel

/**
 * Capturing lambda for the page-type selection (the `::selectPageType`
 * reference).
 */
internal class SelectPageTypeRef(
    private val viewModel: ClassMainViewModel,
) : (ClassPageType) -> Unit {
    /**
     * Forwards the page type unchanged to the ViewModel, with no filtering here.
     */
    override fun invoke(p0: ClassPageType) = viewModel.selectPageType(p0)
}
