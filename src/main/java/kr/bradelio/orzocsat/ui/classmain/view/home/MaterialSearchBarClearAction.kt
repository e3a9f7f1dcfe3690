/*
 * When invoked, clears the search title, reports the change, then drops focus and hides the
 * keyboard.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

private class MaterialSearchBarClearAction(
    private val onTitleChange: (String) -> Unit,
    private val onQueryTitleFlowChanged: () -> Unit,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
) : () -> Unit {

    override fun invoke() {
        onTitleChange("")
        onQueryTitleFlowChanged()
        focusManager.clearFocus()
        // The keyboard controller may be absent, in which case only focus is cleared.
        keyboardController?.hide()
    }
}
