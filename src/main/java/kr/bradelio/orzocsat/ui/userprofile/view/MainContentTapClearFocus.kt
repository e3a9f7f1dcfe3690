/*
 * A tap handler that clears focus wherever the tap lands; it ignores the tap's Offset.
 */
package kr.bradelio.orzocsat.ui.userprofile.view

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

internal class MainContentTapClearFocus(
    private val focusManager: FocusManager,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        focusManager.clearFocus()
    }
}
