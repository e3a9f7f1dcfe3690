/*
 * Forwards the chosen OrderDropItem to the view model's selectOrderDropItem, giving a dropdown a
 * plain (OrderDropItem) -> Unit callback bound to the view model.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import kr.bradelio.orzocsat.ui.classmain.viewmodel.ClassV2MainViewModel
import kr.bradelio.orzocsat.ui.classmain.viewmodel.OrderDropItem

class OrderDropItemSelectHandler(
    private val viewModel: ClassV2MainViewModel,
) : (OrderDropItem) -> Unit {
    override fun invoke(item: OrderDropItem) = viewModel.selectOrderDropItem(item)
}
