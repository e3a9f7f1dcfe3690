/*
 * A callback that does nothing and returns Unit each time it is invoked.
 */
package kr.bradelio.orzocsat.ui.materialexplorer.view

private object LoadingGridItemNoOp : () -> Unit {
  override fun invoke() = Unit
}
