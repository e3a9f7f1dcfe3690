/*
 * Binds one sort option to a click callback, so each call passes that fixed option along.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import kr.bradelio.orzocsat.ui.classmain.viewmodel.OrderDropItem

private class SortingPopUpItemAction(
    private val onClick: (OrderDropItem) -> Unit,
    private val orderDropItem: OrderDropItem,
) : () -> Unit {

    override fun invoke() {
        onClick(orderDropItem)
    }
}
