/*
 * Wraps the view model's onPageTypeSelect as a function value that a composable can take as its
 * page-type callback.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import kr.bradelio.orzocsat.ui.classmain.viewmodel.ClassV2MainViewModel

class ClassV2PageTypeSelectHandler(
    private val viewModel: ClassV2MainViewModel,
) : (ClassV2PageType) -> Unit {
    override fun invoke(type: ClassV2PageType) = viewModel.onPageTypeSelect(type)
}
