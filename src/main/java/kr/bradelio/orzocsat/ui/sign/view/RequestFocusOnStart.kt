/*
 * Suspending helper that asks the given FocusRequester to take focus.
 */
package kr.bradelio.orzocsat.ui.sign.view

import androidx.compose.ui.focus.FocusRequester

private suspend fun requestFocusOnStart(focusRequester: FocusRequester) {
    focusRequester.requestFocus()
}
