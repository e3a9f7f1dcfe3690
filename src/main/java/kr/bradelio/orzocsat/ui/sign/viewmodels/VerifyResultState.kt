/*
 * Closed set of verification outcomes; only Failure carries data, an optional cause and title
 * resource plus a required message resource.
 */
package kr.bradelio.orzocsat.ui.sign.viewmodels

import androidx.annotation.StringRes

sealed interface VerifyResultState {

    data object NewSignUp : VerifyResultState

    data object UserExists : VerifyResultState

    data object Success : VerifyResultState

    data object ProfileVerifySuccess : VerifyResultState

    data class Failure(
        val throwable: Throwable? = null,
        val titleRes: Int? = null,
        @StringRes val messageRes: Int
    ) : VerifyResultState

    data object Idle : VerifyResultState
}
