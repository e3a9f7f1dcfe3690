package kr.bradelio.orzocsat.ui.main.view

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import kr.bradelio.orzocsat.ui.component.ORZOSnackBarHost

// Snackbar host content used by ORZOCSATApp.
internal object ComposableSingletonsORZOCSATAppKt1 {
    /**
     * Stored once in an object, so every caller gets the same lambda instance.
     */
    val lambda1: @Composable (SnackbarHostState) -> Unit = {
        ORZOSnackBarHost(it)
    }
}
