/*
 * Closes the dialog first, by setting openDialogState to false, and then passes the given name to
 * requestNewMaterial.
 */
package kr.bradelio.orzocsat.ui.materialexplorer.view

import androidx.compose.runtime.MutableState

private class EmptyViewRequestMaterial(
  private val requestNewMaterial: (String) -> Unit,
  private val openDialogState: MutableState<Boolean>,
) : (String) -> Unit {
  override fun invoke(name: String) {
    openDialogState.value = false
    requestNewMaterial(name)
  }
}
