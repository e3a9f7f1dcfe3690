/*
 * Uses the index itself as the item key, so index 3 gives key 3.
 */
package kr.bradelio.orzocsat.ui.materialexplorer.view

private object MaterialExplorerItemIndex : (Int) -> Any? {
  override fun invoke(index: Int): Any = index
}
