/*
 * No-argument function value that calls the view model's clearTag, for use as a click callback.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import kr.bradelio.orzocsat.ui.classmain.viewmodel.ClassV2MainViewModel

class ClearTagHandler(private val viewModel: ClassV2MainViewModel) : () -> Unit {
    override fun invoke() = viewModel.clearTag()
}
