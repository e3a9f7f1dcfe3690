/*
 * Forwards each search title string unchanged to the view model's onSearchTitleUiStateChanged, as
 * a callback for a composable.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import kr.bradelio.orzocsat.ui.classmain.viewmodel.ClassV2MainViewModel

class ClassV2SearchTitleHandler(
    private val viewModel: ClassV2MainViewModel,
) : (String) -> Unit {
    override fun invoke(title: String) = viewModel.onSearchTitleUiStateChanged(title)
}
