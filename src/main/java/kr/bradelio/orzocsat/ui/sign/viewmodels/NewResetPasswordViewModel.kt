/*
 * Drives a password-reset screen: the trimmed email is held as Compose state, checked against
 * EMAIL_PATTERN when the button is pressed, and only a match is sent to the user service in a
 * coroutine. The outcome becomes a ResetRequestState that the result dialog reads until
 * onDialogDismiss returns it to Idle. isLoading is raised before the request and lowered after the
 * result is handled, and linkButtonEnabled reads it to block repeat requests.
 */
package kr.bradelio.orzocsat.ui.sign.viewmodels

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import java.util.regex.Pattern
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.base.NewORZOViewModel
import kr.bradelio.orzocsat.usecase.services.UserService

@HiltViewModel
class NewResetPasswordViewModel @Inject constructor(
    private val userService: UserService
): NewORZOViewModel() {
    companion object {
        private const val EMAIL_PATTERN =
            "^(([\\w-]+\\.)+[\\w-]+|([a-zA-Z]|[\\w-]{2,}))(\\+[\\w-]+)?" +
                "@((([0-1]?[0-9]{1,2}|25[0-5]|2[0-4][0-9])\\.([0-1]?" +
                "[0-9]{1,2}|25[0-5]|2[0-4][0-9])\\." +
                "([0-1]?[0-9]{1,2}|25[0-5]|2[0-4][0-9])\\.([0-1]?" +
                "[0-9]{1,2}|25[0-5]|2[0-4][0-9]))|" +
                "([a-zA-Z]+[\\w-]+\\.)+[a-zA-Z]{2,})$"
    }

    /*
     * loading
     */
    var isLoading by mutableStateOf(false)
        private set

    /*
     * email input
     */
    var email by mutableStateOf("")
        private set
    var emailHint: Int? by mutableStateOf(null)
        private set
    /**
     * Any edit clears an earlier validation hint, so the message goes away as soon as the user
     * types.
     */
    fun onEmailTextChanged(newValue: String) {
        if (emailHint != null) {
            emailHint = null
        }
        email = newValue.trim()
    }

    /*
     * link button
     */
    val linkButtonEnabled get() = email.isNotBlank() && !isLoading
    fun onRequestLinkButtonClicked() {
        // matches() needs the whole trimmed email to fit the pattern, not just part of it.
        val isEmailValid = Pattern.compile(EMAIL_PATTERN).matcher(email).matches()
        if (isEmailValid) {
            // Set before the coroutine starts so the button disables at once.
            isLoading = true
            requestLink()
        } else {
            emailHint = R.string.enter_valid_email_hint
        }
    }

    private fun requestLink() {
        viewModelScope.launch {
            val result = userService.resetPassword(email)
            result.onSuccess {
                resetRequestState = ResetRequestState.Success
            }.onFailure {
                crashlytics.recordException(it)
                setResetRequestStateFailure(it)
            }
            // Runs after either the success or the failure branch has set the dialog state.
            isLoading = false
        }
    }

    /*
     * request result dialog
     */
    var resetRequestState: ResetRequestState by mutableStateOf(ResetRequestState.Idle)
        private set
    fun onDialogDismiss() {
        resetRequestState = ResetRequestState.Idle
    }
    private fun setResetRequestStateFailure(error: Throwable) {
        // A network error, an invalid-user error and any other error each map to their own message
        // resource.
        resetRequestState = when (error) {
            is FirebaseNetworkException -> ResetRequestState.Failure(R.string.exception_network)
            is FirebaseAuthInvalidUserException -> ResetRequestState.Failure(
                R.string.reset_password_failure_alert_text
            )
            else -> ResetRequestState.Failure(R.string.exception_unknown_message)
        }
    }
}
