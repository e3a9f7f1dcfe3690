/*
 * Binds one item to a callback, so a call with no arguments reports that item.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

internal class ClassMaterialItemClickAction(
    private val onItemClick: (ClassMaterialItem) -> Unit,
    private val item: ClassMaterialItem
) : () -> Unit {
    override fun invoke() {
        onItemClick(item)
    }
}
