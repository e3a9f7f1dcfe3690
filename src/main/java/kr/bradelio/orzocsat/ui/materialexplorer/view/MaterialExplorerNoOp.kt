/*
 * A shared callback that does nothing each time it is invoked.
 */
package kr.bradelio.orzocsat.ui.materialexplorer.view

private object MaterialExplorerNoOp : () -> Unit {
  override fun invoke() = Unit
}
