/*
 * Holds an alert's string resource ids and callbacks; confirm and cancel texts default to shared
 * strings, and action defaults to a no-op.
 */
package kr.bradelio.orzocsat.ui.component.designsystem

import kr.bradelio.orzocsat.R

data class ORZOAlertData(
    val titleRes: Int? = null,
    val messageRes: Int? = null,
    val confirmTextRes: Int = R.string.confirm,
    val dismissTextRes: Int = R.string.cancel,
    val action: () -> Unit = {},
    val dismissAction: (() -> Unit)? = null,
    val optionCancelOnly: (() -> Unit)? = null,
    var snackbarMessage: String? = null,
)
