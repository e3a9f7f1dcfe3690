package kr.bradelio.orzocsat.ui.materialexplorer.view

import androidx.navigation.PopUpToBuilder

private object SnackbarPopUpToSaveState : (PopUpToBuilder) -> Unit {
  override fun invoke(popUpToBuilder: PopUpToBuilder) {
    // Keeps the popped entries' state so a later restoreState can bring it back.
    popUpToBuilder.saveState = true
  }
}
