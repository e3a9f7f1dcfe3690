/*
 * Clears focus, shows a short snackbar whose message and action label come from string resources,
 * and restores focus and the keyboard only if the action is tapped. The function suspends until
 * the snackbar ends, so it must be called from a coroutine.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import android.content.Context
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kr.bradelio.orzocsat.R

suspend fun showSearchSnackbar(
    focusManager: FocusManager,
    scaffoldState: ScaffoldState,
    context: Context,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
) {
    // Focus is dropped before the snackbar appears, so the restore below starts from an unfocused
    // field.
    focusManager.clearFocus()

    val result = scaffoldState.snackbarHostState
        .showSnackbar(
            message = context.getString(R.string.class_main_search_short_title),
            actionLabel = context.getString(R.string.class_main_search_snackbar_label),
            duration = SnackbarDuration.Short,
        )
    // Dismissal or timeout leaves focus cleared; showing the keyboard is skipped when no
    // controller was passed in.
    if (result == SnackbarResult.ActionPerformed) {
        focusRequester.requestFocus()
        keyboardController?.show()
    }
}
