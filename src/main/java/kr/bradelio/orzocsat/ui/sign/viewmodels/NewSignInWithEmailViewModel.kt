/*
 * Backs an email sign-in screen: text edits replace the immutable SignInState held in a StateFlow,
 * while the per-field hints live in separate Compose state. On a button press it logs analytics,
 * reads the state's validity flags, and only if both pass does it collect the user service's
 * sign-in flow. Each emitted result clears loading. A failure is recorded and kept as the state's
 * error until errorConfirm clears it. A success saves the sign-in method to SharedPreferences and
 * sends a welcome event.
 */
package kr.bradelio.orzocsat.ui.sign.viewmodels

import android.content.SharedPreferences
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.base.NewORZOViewModel
import kr.bradelio.orzocsat.ui.sign.SignInEvent
import kr.bradelio.orzocsat.ui.sign.WelcomeEvent
import kr.bradelio.orzocsat.usecase.services.UserService

@HiltViewModel
class NewSignInWithEmailViewModel @Inject constructor(
    private val userService: UserService,
    private val sharedPreferences: SharedPreferences
): NewORZOViewModel() {
    fun onResume() = sendAnalyticsEvent(SignInEvent.Appear)

    private val _signInState = MutableStateFlow(SignInState())
    val signInState: StateFlow<SignInState> = _signInState.asStateFlow()
    /**
     * These handlers are lambdas stored as properties, so the UI can pass them straight as
     * callbacks.
     */
    val errorConfirm = {
        _signInState.update { it.copy(error = null) }
    }
    val onEmailTextChanged = { email: String ->
        if (_emailHint.value != null) _emailHint.value = null
        _signInState.update { it.copy(email = email.trim()) }
    }
    val onPasswordTextChanged = { password: String ->
        if (_passwordHint.value != null) _passwordHint.value = null
        _signInState.update { it.copy(password = password.trim()) }
    }
    private val _emailHint = mutableStateOf<Int?>(null)
    val emailHint get() = _emailHint.value
    private val _passwordHint = mutableStateOf<Int?>(null)
    val passwordHint get() = _passwordHint.value
    fun onSignInButtonClicked() {
        // The tap is logged with the raw email before validation, so invalid attempts are counted
        // too.
        sendAnalyticsEvent(
            SignInEvent.TapEmailSignIn(_signInState.value.email)
        )
        val email = signInState.value.email
        val password = signInState.value.password
        val isEmailValid = signInState.value.isEmailValid
        val isPasswordValid = signInState.value.isPasswordValid
        // Each hint is set separately, so when both fields fail, both hints appear at once.
        if (!isEmailValid) _emailHint.value = R.string.enter_valid_email_hint
        if (!isPasswordValid) _passwordHint.value = R.string.enter_valid_password_hint

        if (isEmailValid && isPasswordValid) {
            _signInState.update { it.copy(isLoading = true) }

            viewModelScope.launch {
                // The !! relies on the validity flags being true only for non-null values.
                // collectLatest cancels handling of an earlier result if a newer one arrives.
                userService.signInWithEmailAndPassword(email!!, password!!).collectLatest { result ->
                    _signInState.update { it.copy(isLoading = false) }
                    result.getOrElse { error ->
                        crashlytics.recordException(error)
                        _signInState.update { state -> state.copy(error = error) }
                        // This ends only the current result's handling, which skips the preference
                        // write and the welcome event.
                        return@collectLatest
                    }
                    // apply() writes the preference in the background without blocking the
                    // coroutine.
                    sharedPreferences.edit()
                        .putString("recently_user_sign_in_way", "email")
                        .apply()

                    sendAnalyticsEvent(WelcomeEvent.SuccessSignInEmail)
                }
            }
        }
    }
}
