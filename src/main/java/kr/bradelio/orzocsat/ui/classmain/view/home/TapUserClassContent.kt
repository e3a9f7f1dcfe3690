package kr.bradelio.orzocsat.ui.classmain.view.home

import kr.bradelio.orzocsat.ui.classmain.viewmodel.ClassMainViewModel

/**
 * Capturing lambda for tapping a content item.
 */
internal class TapUserClassContent(
    private val viewModel: ClassMainViewModel,
) : (UserClassContent) -> Unit {
    /**
     * Forwards the tapped item unchanged to the ViewModel's tap handler.
     */
    override fun invoke(it: UserClassContent) = viewModel.onTapUserClassContent(it)
}
