/*
 * Gives a class material item's materialId as its identity value.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

private object ClassMaterialIdSelector : (ClassMaterialItem) -> Any {
    override fun invoke(item: ClassMaterialItem): Any = item.materialId
}
