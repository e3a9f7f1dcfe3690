/*
 * Used by SnackbarNavigateOptionsAlt inside popUpTo, it sets saveState to true for popped
 * destinations.
 */
package kr.bradelio.orzocsat.ui.materialexplorer.view

import androidx.navigation.PopUpToBuilder

internal object SnackbarPopUpToSaveStateAlt : (PopUpToBuilder) -> Unit {
  override fun invoke(popUpToBuilder: PopUpToBuilder) {
    popUpToBuilder.saveState = true
  }
}
