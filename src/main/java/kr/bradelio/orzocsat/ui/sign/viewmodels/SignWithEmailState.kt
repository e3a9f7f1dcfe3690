package kr.bradelio.orzocsat.ui.sign.viewmodels

import android.util.Patterns

/**
 * The email and password fields shared by the email sign-in and sign-up forms.
 */
interface SignWithEmailState {
    val email: String?
    val password: String?
    val isLoading: Boolean

    val emailTextFieldText: String
        get() = email.orEmpty()

    val emailTextFieldEnabled: Boolean
        get() = !isLoading

    val passwordTextFieldText: String
        get() = password.orEmpty()

    val passwordTextFieldEnabled: Boolean
        get() = !isLoading

    /**
     * A well-formed email address.
     */
    val isEmailValid: Boolean
        get() = !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email!!).matches()

    /**
     * At least [PASSWORD_MIN_LENGTH] characters, as the hint `enter_valid_password_hint` says.
     */
    val isPasswordValid: Boolean
        get() = (password?.length ?: 0) >= PASSWORD_MIN_LENGTH

    companion object {
        const val PASSWORD_MIN_LENGTH = 8
    }
}
