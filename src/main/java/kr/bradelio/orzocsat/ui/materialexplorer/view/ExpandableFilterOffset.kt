/*
 * Maps a height to minus one fifth of it, so 100 becomes -20.
 */
package kr.bradelio.orzocsat.ui.materialexplorer.view

private object ExpandableFilterOffset : (Int) -> Int {
  override fun invoke(height: Int): Int = -height / 5
}
