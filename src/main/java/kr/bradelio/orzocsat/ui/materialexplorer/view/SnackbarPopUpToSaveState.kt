/*
 * Applied inside popUpTo, it marks the state of popped destinations to be saved for later restore.
 */
package kr.bradelio.orzocsat.ui.materialexplorer.view

import androidx.navigation.PopUpToBuilder

internal object SnackbarPopUpToSaveState : (PopUpToBuilder) -> Unit {
  override fun invoke(popUpToBuilder: PopUpToBuilder) {
    popUpToBuilder.saveState = true
  }
}
