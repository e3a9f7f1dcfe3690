/*
 * Runs a phone-number verification screen in which the user enters a mobile number, requests an
 * SMS code, then submits a 6-digit code to sign in, sign up or link the phone to the current
 * account. Every field the UI reads is Compose mutable state, updated through the event handlers
 * here. onRequestCodeButtonClicked leads to requestVerifyCode, which stores verificationId and
 * resendingToken. onVerifyCodeButtonClicked needs that stored id and sends the code to verifyCode
 * or linkWithPhone. Results reach the UI through verifyRequestState, which onDismiss puts back to
 * Idle.
 */
package kr.bradelio.orzocsat.ui.sign.viewmodels

import android.content.SharedPreferences

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope

import com.google.firebase.FirebaseNetworkException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.PhoneAuthProvider

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.regex.Pattern

import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.base.NewORZOViewModel
import kr.bradelio.orzocsat.ui.sign.WelcomeEvent
import kr.bradelio.orzocsat.usecase.phoneVerify.LinkWithPhoneCredentialUseCase
import kr.bradelio.orzocsat.usecase.phoneVerify.SignInWithPhoneCredentialUseCase
import kr.bradelio.orzocsat.usecase.phoneVerify.VerifyPhoneNumberUseCase
import kr.bradelio.orzocsat.usecase.services.UserService
import kr.bradelio.orzocsat.util.extension.toE164Text
import kr.bradelio.orzocsat.util.manager.RemoteConfigManager

@HiltViewModel
class VerifyPhoneViewModel @Inject constructor(
    private val userService: UserService,
    private val verifyPhoneNumberUseCase: VerifyPhoneNumberUseCase,
    private val signInWithPhoneCredentialUseCase: SignInWithPhoneCredentialUseCase,
    private val linkWithPhoneCredentialUseCase: LinkWithPhoneCredentialUseCase,
    private val sharedPreferences: SharedPreferences,
    private val remoteConfig: RemoteConfigManager
) : NewORZOViewModel() {
    // Regular expression pattern to validate a mobile phone number
    private val phoneNumberPattern =
        Pattern.compile("^\\s*(010|011|016|017|018|019)\\d{8}$")
    /**
     * Set only when a code request succeeds; both verify paths need it and clear it after success,
     * so a new code must be requested before verifying again.
     */
    private var verificationId: String? = null
    /**
     * Passed to the next code request so Firebase treats it as a resend; cleared together with
     * verificationId.
     */
    private var resendingToken: PhoneAuthProvider.ForceResendingToken? = null

    /**
     * Stays DEFAULT unless the remote config value maps to a known group during init.
     */
    private val welcomeGroupState = mutableStateOf(WelcomeGroup.DEFAULT)
    var welcomeGroup: WelcomeGroup
        get() = welcomeGroupState.value
        private set(group) { welcomeGroupState.value = group }

    private val isLoadingState = mutableStateOf(false)
    var isLoading: Boolean by isLoadingState
        internal set

    private val phoneNumberTextState = mutableStateOf("")
    var phoneNumberText: String by phoneNumberTextState
        internal set

    private val validCodeTextState = mutableStateOf("")
    var validCodeText: String by validCodeTextState
        internal set

    private val phoneNumberFieldHintState = mutableStateOf<Int?>(null)
    var phoneNumberFieldHint: Int? by phoneNumberFieldHintState
        private set

    private val validCodeFieldHintState = mutableStateOf<Int?>(null)
    var validCodeFieldHint: Int? by validCodeFieldHintState
        private set

    private val showingValidCodeFieldState = mutableStateOf(false)
    var showingValidCodeField: Boolean by showingValidCodeFieldState
        internal set

    /**
     * Single outcome channel for the UI: failures with a message resource, or the success states
     * set by the verify and link paths.
     */
    private val verifyRequestStateState = mutableStateOf<VerifyResultState>(VerifyResultState.Idle)
    var verifyRequestState: VerifyResultState by verifyRequestStateState
        internal set

    private val fieldEnableState = mutableStateOf(true)
    var fieldEnable: Boolean by fieldEnableState
        internal set

    private val requestCodeButtonEnabledState = mutableStateOf(false)
    var requestCodeButtonEnabled: Boolean by requestCodeButtonEnabledState
        internal set

    private val codeHelpTextStateState = mutableStateOf(false)
    var codeHelpTextState: Boolean by codeHelpTextStateState
        private set

    private val signUpButtonEnabledState = mutableStateOf(false)
    var signUpButtonEnabled: Boolean by signUpButtonEnabledState
        internal set

    init {
        setWelcomeGroupRemoteConfig()
    }

    /**
     * When WelcomeGroup.from returns null for the configured value, the let is skipped and the
     * current group is kept.
     */
    private fun setWelcomeGroupRemoteConfig() =
        WelcomeGroup.from(remoteConfig.welcomeGroup)?.let(::onWelcomeGroupChange)

    private fun onWelcomeGroupChange(newValue: WelcomeGroup) {
        welcomeGroup = newValue
    }

    fun onDismiss() {
        verifyRequestState = VerifyResultState.Idle
    }


    fun onCodeHelpStateChange() {
        codeHelpTextState = !codeHelpTextState
    }

    fun onPhoneNumberTextChanged(newValue: String) {
        // Any edit hides the validation hint that an earlier failed submit set.
        if (phoneNumberFieldHint != null) phoneNumberFieldHint = null

        // Judged on the raw input, so a value made only of spaces enables the button even though
        // the stored text becomes empty.
        requestCodeButtonEnabled = newValue.isNotEmpty()

        // 전화번호 필드는 공백을 허용하지 않는다.
        phoneNumberText = newValue.trim()
    }

    fun onValidCodeTextChanged(newValue: String) {
        if (validCodeFieldHint != null) validCodeFieldHint = null

        signUpButtonEnabled = newValue.isNotEmpty()

        validCodeText = newValue.trim()
    }

    fun onRequestCodeButtonClicked() {
        // The pattern requires one of six three-digit prefixes followed by exactly eight digits.
        // For example, "01012345678" (11 digits) matches and "0101234567" (10 digits) does not.
        val isPhoneNumberValid = phoneNumberPattern.matcher(phoneNumberText).matches()
        if (isPhoneNumberValid) {
            isLoading = true
            requestVerifyCode()
        } else if (!isPhoneNumberValid) {
            phoneNumberFieldHint = R.string.user_profile_enter_valid_phone_number
        }
    }

    fun onVerifyCodeButtonClicked(verifyType: VerifyType) {
        // Counts characters rather than checking for digits, so any six-character input passes
        // this check.
        val isCodeValid = validCodeText.length == 6
        val isPhoneNumberValid = phoneNumberPattern.matcher(phoneNumberText).matches()
        val isSentCode = verificationId != null

        // The isLoading guard stops a second submit while a request is running. When only that
        // guard or the missing verificationId fails, no hint is shown.
        if (!isLoading && isPhoneNumberValid && isCodeValid && isSentCode) {
            isLoading = true
            fieldEnable = false
            // LINK_EMAIL attaches the phone to the signed-in account. Every other type signs in
            // with the phone credential.
            when (verifyType) {
                VerifyType.LINK_EMAIL -> linkWithPhone()
                else -> verifyCode(verifyType)
            }
        } else {
            if (!isPhoneNumberValid) phoneNumberFieldHint = R.string.user_profile_enter_valid_phone_number
            if (!isCodeValid) validCodeFieldHint = R.string.user_profile_enter_6_digit_verification_code
        }
    }

    private fun requestVerifyCode() {
        viewModelScope.launch {
            // If the number cannot be turned into E.164 form, or no activity is available from the
            // base class, loading is cleared and no request is made.
            val phoneNumber = phoneNumberText.toE164Text() ?: run { isLoading = false; return@launch }
            val isResendingCode = resendingToken != null
            val activity = orzoMainContext?.invoke() ?: run { isLoading = false; return@launch }

            // The previous resending token is passed only when one exists, so the first request is
            // a normal send.
            verifyPhoneNumberUseCase(
                phoneNumber,
                activity,
                if (isResendingCode) resendingToken else null)
                .collectLatest { result ->
                    isLoading = false
                    fieldEnable = true

                    // Each emission first ends the loading state. A failure shows a generic
                    // request-failed message and leaves the code field state unchanged.
                    result.exceptionOrNull()?.let { error ->
                        crashlytics.recordException(error)

                        verifyRequestState = VerifyResultState.Failure(
                            messageRes = R.string.user_profile_request_code_failed)
                        return@collectLatest
                    }

                    // Cannot throw here, because the failure case already returned; the pair holds
                    // the verification id and the resend token.
                    val (id, token) = result.getOrThrow()
                    verificationId = id
                    resendingToken = token
                    // Reveals the code input only after a code has actually been sent.
                    showingValidCodeField = true
                }
        }
    }

    private fun verifyCode(verifyType: VerifyType) {
        // The code and id are captured before launching, so edits made while the request runs do
        // not change what is sent.
        val verificationCode = validCodeText
        val savedVerificationId = verificationId ?: return
        viewModelScope.launch {
            signInWithPhoneCredentialUseCase(savedVerificationId, verificationCode)
                .collectLatest { result ->
                    result.exceptionOrNull()?.let {
                        crashlytics.recordException(it)

                        isLoading = false
                        fieldEnable = true

                        // Turns the exception into a user-facing message through
                        // verifyRequestState.
                        setVerifyCodeRequestError(it)

                        return@collectLatest
                    }

                    val authResult = result.getOrThrow()
                    // Stores the sign-in method under this preference key once the phone sign-in
                    // succeeds.
                    sharedPreferences.edit().putString(
                        "recently_user_sign_in_way",
                        "phone").apply()

                    // clear field text
                    phoneNumberText = ""
                    validCodeText = ""
                    requestCodeButtonEnabled = false
                    signUpButtonEnabled = false
                    verificationId = null
                    resendingToken = null
                    // Nullable when Firebase returns no additional user info. The SIGN_UP branch
                    // treats null as a new user and the SIGN_IN branch treats it as an existing
                    // one.
                    val isNewUser = authResult.additionalUserInfo?.isNewUser
                    when (verifyType) {
                        VerifyType.SIGN_UP -> when (isNewUser) {
                            // Signing up with a number that already has an account goes on to a
                            // profile check, which may report UserExists.
                            false -> checkUserAlreadySignedUp()
                            else -> sendAnalyticsEvent(WelcomeEvent.SuccessSignUpPhone)
                        }
                        VerifyType.SIGN_IN -> when (isNewUser) {
                            true -> {
                                sendAnalyticsEvent(WelcomeEvent.SuccessSignUpPhone)
                                // Signing in with a number that had no account creates one, so the
                                // UI is told a new sign-up happened.
                                verifyRequestState = VerifyResultState.NewSignUp
                            }
                            else -> sendAnalyticsEvent(WelcomeEvent.SuccessSignInPhone)
                        }
                        else -> Unit
                    }
                }
        }
    }

    private fun linkWithPhone() {
        val verificationCode = validCodeText
        val savedVerificationId = verificationId ?: return

        viewModelScope.launch {
            linkWithPhoneCredentialUseCase(savedVerificationId, verificationCode)
                .collectLatest { result ->
                    isLoading = false

                    // On failure the fields are enabled again so the user can correct the code; on
                    // success they stay disabled.
                    result.exceptionOrNull()?.let {
                        crashlytics.recordException(it)
                        fieldEnable = true
                        setVerifyCodeRequestError(it)
                        return@collectLatest
                    }

                    // authResult 받아왔을 때, 사용하지 않음.
                    val authResult = result.getOrThrow()

                    // clear field text
                    phoneNumberText = ""
                    validCodeText = ""
                    verificationId = null
                    resendingToken = null
                    requestCodeButtonEnabled = false
                    signUpButtonEnabled = false

                    // Unlike verifyCode, success here is always reported through
                    // verifyRequestState.
                    verifyRequestState = VerifyResultState.ProfileVerifySuccess
                }
        }
    }

    /**
     * Known Firebase error types each map to their own message resource. Any other exception is
     * recorded and shown as an unknown error.
     */
    internal fun setVerifyCodeRequestError(exception: Throwable) {
        val message = when (exception) {
            is FirebaseNetworkException -> R.string.exception_network
            is FirebaseAuthInvalidCredentialsException -> R.string.exception_code_valid_wrong
            is FirebaseTooManyRequestsException -> R.string.exception_too_many_request_verify
            is FirebaseAuthUserCollisionException -> R.string.exception_already_phone_exists_title
            else -> {
                crashlytics.recordException(exception)
                R.string.error_message_unknown
            }
        }

        verifyRequestState = VerifyResultState.Failure(messageRes = message)
    }

    /**
     * Reads the stored user data to tell a truly new sign-up apart from an account that already
     * has a profile.
     */
    internal fun checkUserAlreadySignedUp() {
        viewModelScope.launch {
            userService.getUserData().collect { result ->
                when {
                    result.isFailure -> {
                        // A failed read is only recorded; verifyRequestState is not changed, so
                        // the UI gets no failure message from this path.
                        result.exceptionOrNull()?.let(crashlytics::recordException)
                        return@collect
                    }
                    else -> result.getOrNull()?.let { userData ->
                        if (userData.profile != null) {
                            sendAnalyticsEvent(WelcomeEvent.SuccessSignInPhone)

                            // Sent only when a profile exists; a result with a null profile causes
                            // no state change.
                            verifyRequestState = VerifyResultState.UserExists
                        }
                    }
                }
            }
        }
    }
}
