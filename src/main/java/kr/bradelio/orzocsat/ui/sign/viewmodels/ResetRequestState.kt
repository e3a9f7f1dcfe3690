/*
 * Models a password reset request as idle, succeeded, or failed with a string resource message.
 */
package kr.bradelio.orzocsat.ui.sign.viewmodels

import androidx.annotation.StringRes

sealed interface ResetRequestState {
    data object Idle : ResetRequestState
    data object Success : ResetRequestState
    data class Failure(@param:StringRes val messageRes: Int) : ResetRequestState
}
