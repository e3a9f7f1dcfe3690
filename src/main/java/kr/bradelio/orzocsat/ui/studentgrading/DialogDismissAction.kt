/*
 * Makes a callback that hides a dialog by clearing its flag.
 */
package kr.bradelio.orzocsat.ui.studentgrading

import androidx.compose.runtime.MutableState

internal fun dialogDismissAction(dialogShown: MutableState<Boolean>): () -> Unit = {
    dialogShown.value = false
}
