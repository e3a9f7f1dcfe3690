/*
 * Keeps the email sign-up form in a StateFlow and each field's error hint in Compose state. Text
 * callbacks trim the input, clear that field's hint and update the state. The button handler
 * checks the three validity flags of SignUpState and sets a hint for each field that fails. Only
 * when all three pass does it start the collected user-creation flow. On success it stores "email"
 * under the key SignInSelectionViewModel reads; on failure it reports to crashlytics and puts the
 * error into state until errorConfirm clears it.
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
import kr.bradelio.orzocsat.ui.sign.SignUpEvent
import kr.bradelio.orzocsat.ui.sign.WelcomeEvent
import kr.bradelio.orzocsat.usecase.services.UserService

/**
 * 이메일 회원가입 화면의 ViewModel
 */
@HiltViewModel
class NewSignUpWithEmailViewModel @Inject constructor(
    private val userService: UserService,
    internal val sharedPreferences: SharedPreferences
) : NewORZOViewModel() {
    private var _signUpState = MutableStateFlow(SignUpState())
    val signUpState: StateFlow<SignUpState> = _signUpState.asStateFlow()

    /**
     * Resets error to null; only the failure branch of onSignUpButtonClicked sets it.
     */
    val errorConfirm: () -> Unit = {
        _signUpState.update {
            it.copy(error = null)
        }
    }

    val onEmailTextChanged: (String) -> Unit = { email ->
        if (_emailHint.value != null) _emailHint.value = null
        _signUpState.update { it.copy(email = email.trim()) }
    }
    val onPasswordTextChanged: (String) -> Unit = { password ->
        if (_passwordHint.value != null) _passwordHint.value = null
        _signUpState.update { it.copy(password = password.trim()) }
    }
    val onPasswordConfirmTextChanged: (String) -> Unit = { passwordConfirm ->
        if (_passwordConfirmHint.value != null) _passwordConfirmHint.value = null
        _signUpState.update { it.copy(passwordConfirm = passwordConfirm.trim()) }
    }


    // TextField의 Error Message 들을 의미한다.
    private val _emailHint = mutableStateOf<Int?>(value = null)
    /**
     * Holds a string resource id, or null when no error text is shown.
     */
    val emailHint: Int? get() = _emailHint.value

    private val _passwordHint = mutableStateOf<Int?>(value = null)
    val passwordHint get() = _passwordHint.value


    private val _passwordConfirmHint = mutableStateOf<Int?>(value = null)
    val passwordConfirmHint get() = _passwordConfirmHint.value

    fun onResume() {
        sendAnalyticsEvent(SignUpEvent.Appear)
    }

    fun onSignUpButtonClicked() {

        val email = signUpState.value.email
        val password = signUpState.value.password

        val isEmailValid = signUpState.value.isEmailValid
        val isPasswordValid = signUpState.value.isPasswordValid
        val isPasswordConfirmValid = signUpState.value.isPasswordConfirmValid

        // Each failing field gets its hint independently, so one click can show all three errors
        // at once.
        if (!isEmailValid) _emailHint.value = R.string.enter_valid_email_hint
        if (!isPasswordValid) _passwordHint.value = R.string.enter_valid_password_hint
        if (!isPasswordConfirmValid) _passwordConfirmHint.value = R.string.enter_equal_password_hint

        // The email!! and password!! below are reached only after all three checks pass.
        if (isEmailValid && isPasswordValid && isPasswordConfirmValid) {
            sendAnalyticsEvent(SignUpEvent.SignUp(email = email!!))
            // isLoading is reset to false only on failure; success leaves it true.
            _signUpState.update { it.copy(isLoading = true) }
            viewModelScope.launch {
                userService.createUserWithEmailAndPassword(
                    email, password!!
                ).collectLatest { result ->
                    result.onSuccess {
                        // SignInSelectionViewModel reads this key and marks the email option as
                        // the recent one.
                        sharedPreferences.edit().putString(
                            "recently_user_sign_in_way", "email"
                        ).apply()
                        sendAnalyticsEvent(WelcomeEvent.SuccessSignUpEmail)
                    }.onFailure {
                        crashlytics.recordException(it)
                        _signUpState.update { state ->
                            state.copy(
                                isLoading = false,
                                error = it
                            )
                        }
                    }
                }
            }

        }
    }
}
