/*
 * Checks the validation that VerifyPhoneViewModel, NewSignUpWithEmailViewModel and
 * UserSelectionState apply before any request. Each check reads hints, loading and button flags
 * right after the call, with no waiting, so the view models set these flags synchronously. Phone
 * numbers are tried in bad and good shapes, and sign-up fields are tried invalid and then valid.
 * Nickname length is checked against the 16-character limit.
 */
package kr.bradelio.orzocsat.ui.sign

import com.google.firebase.auth.FirebaseAuth
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.testing.HiltTestActivity
import kr.bradelio.orzocsat.ui.sign.viewmodels.NewSignUpWithEmailViewModel
import kr.bradelio.orzocsat.ui.sign.viewmodels.VerifyPhoneViewModel
import kr.bradelio.orzocsat.ui.sign.viewmodels.VerifyType
import kr.bradelio.orzocsat.ui.userprofile.viewmodels.UserSelectionState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The input rules the sign-in, sign-up and profile screens hold before anything is sent.
@RunWith(RobolectricTestRunner::class)
class SignRulesTest {
    @Test
    fun phoneNumbersAreKoreanMobileNumbersAndCodesHaveSixDigits() {
        val model = HiltTestActivity.launch().viewModel(VerifyPhoneViewModel::class.java)
        // Each number is rejected: one digit short, a 012 prefix, the +82 form, dashes, and one
        // digit too long; every one leaves the invalid-number hint.
        for (number in listOf("0101234567", "01212345678", "+821012345678", "010-1234-5678", "010123456789")) {
            model.onPhoneNumberTextChanged(number)
            model.onRequestCodeButtonClicked()
            // The number is passed as the assertion message, so a failure names the input.
            assertEquals(number, R.string.user_profile_enter_valid_phone_number, model.phoneNumberFieldHint)
        }
        for (number in listOf("01012345678", "01612345678", "01912345678")) {
            // Numbers with the prefixes 010, 016 and 019, padded with spaces, are accepted, and a
            // five-digit code then gives the six-digit hint on the verify click.
            model.onPhoneNumberTextChanged(" $number ")
            model.onValidCodeTextChanged("12345")
            model.onVerifyCodeButtonClicked(VerifyType.SIGN_IN)
            assertNull(number, model.phoneNumberFieldHint)
            assertEquals(R.string.user_profile_enter_6_digit_verification_code, model.validCodeFieldHint)
        }
    }

    @Test
    fun signUpNeedsAnEmailAPasswordOfEightCharactersAndTheSameConfirmation() {
        FirebaseAuth.clearForTest()
        val model = HiltTestActivity.launch().viewModel(NewSignUpWithEmailViewModel::class.java)
        // All three fields are invalid: no @, a password of 7 characters, and a confirmation that
        // differs.
        model.onEmailTextChanged("not-an-email")
        model.onPasswordTextChanged("1234567")
        model.onPasswordConfirmTextChanged("7654321")
        model.onSignUpButtonClicked()
        assertEquals(R.string.enter_valid_email_hint, model.emailHint)
        assertEquals(R.string.enter_valid_password_hint, model.passwordHint)
        assertEquals(R.string.enter_equal_password_hint, model.passwordConfirmHint)
        // Invalid input starts no sign-up, so loading stays off.
        assertFalse(model.signUpState.value.isLoading)

        model.onEmailTextChanged("a@example.com")
        model.onPasswordTextChanged("12345678")
        model.onPasswordConfirmTextChanged("12345678")
        // The hints clear as soon as valid text is entered, before any click.
        assertNull(model.emailHint ?: model.passwordHint ?: model.passwordConfirmHint)
        model.onSignUpButtonClicked()
        assertNull(model.emailHint ?: model.passwordHint ?: model.passwordConfirmHint)
        // Valid input starts the sign-up, which shows as loading right after the click.
        assertTrue(model.signUpState.value.isLoading)
    }

    @Test
    fun nicknamesHaveOneToSixteenCharacters() {
        // A grade is picked, so only the nickname decides the button here.
        val picked = UserSelectionState(grade = "고1")
        assertFalse(picked.copy(nickName = "").startButtonEnable)
        // An empty nickname disables the button but shows no error message.
        assertNull(picked.copy(nickName = "").nicknameErrorRes)
        assertTrue(picked.copy(nickName = "a".repeat(16)).startButtonEnable)
        // At 17 characters, one over the limit, the button is disabled and the length error is
        // set.
        assertFalse(picked.copy(nickName = "a".repeat(17)).startButtonEnable)
        assertEquals(R.string.forced_profile_nickname_max_length_error, picked.copy(nickName = "a".repeat(17)).nicknameErrorRes)
        // A valid nickname without a grade still leaves the button disabled.
        assertFalse(UserSelectionState(nickName = "kim").startButtonEnable)
    }
}
