/*
 * Holds a snackbar host lambda that renders each SnackbarHostState through ORZOSnackBarHost.
 */
package kr.bradelio.orzocsat.ui.main.view

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import kr.bradelio.orzocsat.ui.component.ORZOSnackBarHost

// Snackbar host content.
internal object ORZOSnackbarHostContent {
    val snackbarHost: @Composable (SnackbarHostState) -> Unit = {
        ORZOSnackBarHost(it)
    }
}
