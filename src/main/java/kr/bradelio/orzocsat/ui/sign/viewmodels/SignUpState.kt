/*
 * Holds the email sign-up form's inputs, loading flag and last error, and derives button and field
 * enablement, the confirm field's text and a failure message resource.
 */
package kr.bradelio.orzocsat.ui.sign.viewmodels

import com.google.firebase.FirebaseNetworkException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.FirebaseAuthWeakPasswordException
import kr.bradelio.orzocsat.R

data class SignUpState(
    override val email: String? = null,
    override val password: String? = null,
    val passwordConfirm: String? = null,
    override val isLoading: Boolean = false,
    val error: Throwable? = null
) : SignWithEmailState {

    /**
     * Two nulls compare equal, so an untouched form counts as matching, while an empty confirm
     * against a typed password does not.
     */
    val isPasswordConfirmValid: Boolean
        get() = password == passwordConfirm

    val passwordConfirmTextFieldText: String
        get() = passwordConfirm.orEmpty()

    val passwordConfirmTextFieldEnabled: Boolean
        get() = !isLoading

    /**
     * This needs all three fields non-empty and no request running; a password mismatch alone does
     * not disable it.
     */
    val signUpButtonEnabled: Boolean
        get() = !email.isNullOrEmpty() &&
                !password.isNullOrEmpty() &&
                !passwordConfirm.isNullOrEmpty() &&
                !isLoading

    val failMessageResourceId: Int?
        get() = when (error) {
            is FirebaseAuthUserCollisionException -> R.string.exception_email_already_in_use
            is FirebaseAuthWeakPasswordException -> R.string.exception_weak_password
            is FirebaseNetworkException -> R.string.exception_network
            // No error gives no message; unmatched error types use the generic message.
            null -> null
            else -> R.string.exception_unknown
        }
}
