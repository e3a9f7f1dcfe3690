/*
 * Holds the email sign-in form's inputs, loading flag and last error, and derives from them
 * whether the sign-in button is enabled and which string resource explains a failure.
 */
package kr.bradelio.orzocsat.ui.sign.viewmodels

import com.google.firebase.FirebaseNetworkException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import kr.bradelio.orzocsat.R

data class SignInState(
    override val email: String? = null,
    override val password: String? = null,
    override val isLoading: Boolean = false,
    val error: Throwable? = null
) : SignWithEmailState {
    /**
     * Enabled only when both fields are non-empty and no request is running; whitespace-only input
     * still counts as filled.
     */
    val signInButtonEnabled: Boolean
        get() = !email.isNullOrEmpty() &&
                !password.isNullOrEmpty() &&
                !isLoading

    val failMessageResourceId: Int?
        get() = when (error) {
            is FirebaseAuthInvalidUserException -> R.string.exception_invalid_user
            is FirebaseAuthInvalidCredentialsException -> R.string.exception_invalid_password
            is FirebaseTooManyRequestsException -> R.string.exception_too_many_request
            is FirebaseNetworkException -> R.string.exception_network
            // No error means no message; any other error type falls back to the generic unknown
            // message.
            null -> null
            else -> R.string.exception_unknown
        }
}
