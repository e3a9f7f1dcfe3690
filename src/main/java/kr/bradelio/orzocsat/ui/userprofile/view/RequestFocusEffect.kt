/*
 * Suspend block that takes a coroutine scope and asks the held FocusRequester for focus when run,
 * for example from a composition effect.
 */
package kr.bradelio.orzocsat.ui.userprofile.view

import androidx.compose.ui.focus.FocusRequester

import kotlinx.coroutines.CoroutineScope

class RequestFocusEffect(private val focusRequester: FocusRequester) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The requester must already be attached to a composed node, or Compose throws.
        focusRequester.requestFocus()
    }
}
