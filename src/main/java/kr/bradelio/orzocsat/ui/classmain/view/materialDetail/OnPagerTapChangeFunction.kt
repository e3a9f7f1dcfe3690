/*
 * Function object that forwards each selected PagerTap unchanged to the view model's
 * onPagerTapChange. It serves wherever a (PagerTap) -> Unit callback is expected.
 */
package kr.bradelio.orzocsat.ui.classmain.view.materialDetail

import kr.bradelio.orzocsat.ui.classmain.viewmodel.ClassMaterialDetailViewModel
import kr.bradelio.orzocsat.ui.classmain.viewmodel.PagerTap

internal class OnPagerTapChangeFunction(
    private val viewModel: ClassMaterialDetailViewModel
) : Function1<PagerTap, Unit> {
    override fun invoke(p0: PagerTap) {
        viewModel.onPagerTapChange(p0)
    }
}
