/*
 * Draws every snackbar posted to the given SnackbarHostState in one fixed style: a Snackbar with
 * 16dp horizontal and 4dp vertical padding, a fixed opaque background colour, and the message text
 * at 13sp. Callers show snackbars through the same host state they pass in.
 */
package kr.bradelio.orzocsat.ui.component

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ORZOSnackBarHost(hostState: SnackbarHostState) {
    SnackbarHost(
        hostState = hostState,
        snackbar = { snackbarData: SnackbarData ->
            Snackbar(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                backgroundColor = Color(0xFF082D02),
            ) {
                // Only snackbarData.message is drawn, so any action label or dismiss action in the
                // data never appears.
                Text(
                    text = snackbarData.message,
                    fontSize = 13.sp
                )
            }
        }
    )
}
