/*
 * Called with no arguments, it closes a dialog by setting openDialogState to false.
 */
package kr.bradelio.orzocsat.ui.materialexplorer.view

import androidx.compose.runtime.MutableState

private class EmptyViewDismissAction(
  private val openDialogState: MutableState<Boolean>,
) : () -> Unit {
  override fun invoke() {
    openDialogState.value = false
  }
}
