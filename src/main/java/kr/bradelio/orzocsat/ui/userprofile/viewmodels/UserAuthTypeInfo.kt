/*
 * Holds display text and a verify-button flag, with empty text and an enabled button by default.
 */
package kr.bradelio.orzocsat.ui.userprofile.viewmodels

data class UserAuthTypeInfo(
    val text: String = "",
    val verifyButtonEnable: Boolean = true
)
