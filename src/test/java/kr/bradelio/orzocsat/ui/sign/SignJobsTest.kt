/*
 * Runs email sign-in, phone sign-in and phone sign-up, email sign-up and password reset through
 * their view models. Each test starts from cleared Auth and Firestore and a new activity. It calls
 * text-change and click methods in the order a user would, waits for the resulting state, clears
 * the failure, and retries. It then checks the current Auth user and the recent sign-in way that
 * SignInSelectionViewModel reports. phoneModel holds the common start of every phone flow here:
 * enter the number, request a code, and wait for the code field.
 */
package kr.bradelio.orzocsat.ui.sign

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.firestore.FirebaseFirestore
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.testing.HiltTestActivity
import kr.bradelio.orzocsat.testing.awaitUntil
import kr.bradelio.orzocsat.ui.sign.viewmodels.NewResetPasswordViewModel
import kr.bradelio.orzocsat.ui.sign.viewmodels.NewSignInWithEmailViewModel
import kr.bradelio.orzocsat.ui.sign.viewmodels.NewSignUpWithEmailViewModel
import kr.bradelio.orzocsat.ui.sign.viewmodels.ResetRequestState
import kr.bradelio.orzocsat.ui.sign.viewmodels.SignInSelectionViewModel
import kr.bradelio.orzocsat.ui.sign.viewmodels.VerifyPhoneViewModel
import kr.bradelio.orzocsat.ui.sign.viewmodels.VerifyResultState
import kr.bradelio.orzocsat.ui.sign.viewmodels.VerifyType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Sign-in, sign-up and password reset through the view models as Hilt creates them, on the Auth and Firestore stand-ins.
@RunWith(RobolectricTestRunner::class)
class SignJobsTest {
    private val auth = FirebaseAuth.getInstance()
    private lateinit var activity: HiltTestActivity

    @Before
    fun setUp() {
        // Clearing both before the launch means no account or document from another test is
        // present, and each test starts signed out.
        FirebaseAuth.clearForTest()
        FirebaseFirestore.clearForTest()
        activity = HiltTestActivity.launch()
    }

    /**
     * Returns a view model already past the code request; the number is given in local form, for
     * example 01012345678, and the sent code is later looked up under +821012345678.
     */
    private fun phoneModel(number: String) = activity.viewModel(VerifyPhoneViewModel::class.java).apply {
        orzoMainContext = { activity }
        onPhoneNumberTextChanged(number)
        onRequestCodeButtonClicked()
        awaitUntil("code field") { showingValidCodeField }
    }

    @Test
    fun signInWithEmailMarksEmailAsTheRecentWay() {
        // The account is created and then signed out, so the sign-in has to find an existing
        // account.
        auth.createUserWithEmailAndPassword("student@example.com", "password-1")
        auth.signOut()
        val model = activity.viewModel(NewSignInWithEmailViewModel::class.java)
        model.onEmailTextChanged("student@example.com")
        model.onPasswordTextChanged("wrong-password")
        model.onSignInButtonClicked()
        awaitUntil("wrong password") { model.signInState.value.failMessageResourceId == R.string.exception_invalid_password }
        assertNull(auth.currentUser)

        // errorConfirm clears the failure before the retry.
        model.errorConfirm()
        // A password with spaces around it still signs in to the account made with password-1.
        model.onPasswordTextChanged(" password-1 ")
        model.onSignInButtonClicked()
        awaitUntil("signed in") { auth.currentUser?.email == "student@example.com" && !model.signInState.value.isLoading }
        assertNull(model.signInState.value.failMessageResourceId)
        val selection = activity.viewModel(SignInSelectionViewModel::class.java).signInSelectionState.value
        assertTrue(selection.isRecentlySignedWithEmail && !selection.isRecentlySignedWithPhoneNumber)
    }

    @Test
    fun signInWithPhoneCodeRejectsAWrongCodeThenSignsIn() {
        val model = phoneModel("01012345678")
        // The code is looked up under the number in +82 form, not the local form typed into the
        // field.
        val code = PhoneAuthProvider.getLastCodeSentForTest("+821012345678")!!
        // This picks a six-digit code that surely differs from the sent one: 111111 if the sent
        // code is 000000, otherwise 000000.
        model.onValidCodeTextChanged(if (code == "000000") "111111" else "000000")
        model.onVerifyCodeButtonClicked(VerifyType.SIGN_IN)
        awaitUntil("wrong code") { model.verifyRequestState == VerifyResultState.Failure(messageRes = R.string.exception_code_valid_wrong) }
        assertNull(auth.currentUser)

        // onDismiss clears the failure state before the correct code is tried.
        model.onDismiss()
        model.onValidCodeTextChanged(code)
        model.onVerifyCodeButtonClicked(VerifyType.SIGN_IN)
        // No account had this number: signing in created one, which the screen reports as new.
        awaitUntil("signed in") { model.verifyRequestState == VerifyResultState.NewSignUp }
        assertEquals("+821012345678", auth.currentUser?.phoneNumber)
        assertTrue(activity.viewModel(SignInSelectionViewModel::class.java).signInSelectionState.value.isRecentlySignedWithPhoneNumber)
    }

    @Test
    fun signUpWithPhoneOfAnAccountWithAProfileShowsAlreadySignedUp() {
        val first = phoneModel("01055556666")
        first.onValidCodeTextChanged(PhoneAuthProvider.getLastCodeSentForTest("+821055556666")!!)
        first.onVerifyCodeButtonClicked(VerifyType.SIGN_UP)
        // After SIGN_UP, a user exists and the phone field is emptied, while the verify state
        // returns to Idle instead of reporting success.
        awaitUntil("signed up") { auth.currentUser != null && first.phoneNumberText.isEmpty() }
        assertEquals(VerifyResultState.Idle, first.verifyRequestState)
        // Giving this account a profile is what the second sign-up attempt detects.
        FirebaseFirestore.getInstance().collection("users").document(auth.uid!!)
            .set(mapOf("profile" to mapOf("nickname" to "kim", "studentGrade" to "high3")))
        auth.signOut()

        // A second activity and view model ensure nothing from the first model's state carries
        // over.
        val second = HiltTestActivity.launch().let { other ->
            other.viewModel(VerifyPhoneViewModel::class.java).apply {
                orzoMainContext = { other }
                onPhoneNumberTextChanged("01055556666")
                onRequestCodeButtonClicked()
                awaitUntil("code field") { showingValidCodeField }
            }
        }
        second.onValidCodeTextChanged(PhoneAuthProvider.getLastCodeSentForTest("+821055556666")!!)
        second.onVerifyCodeButtonClicked(VerifyType.SIGN_UP)
        // Unlike the sign-in test, where the number had no account, this account has a profile, so
        // the result is UserExists.
        awaitUntil("already signed up") { second.verifyRequestState == VerifyResultState.UserExists }
    }

    @Test
    fun signUpWithEmailCreatesTheAccountOrSaysWhyNot() {
        // The taken address already has an account, so the first sign-up collides with it.
        auth.createUserWithEmailAndPassword("taken@example.com", "password-1")
        auth.signOut()
        val model = activity.viewModel(NewSignUpWithEmailViewModel::class.java)
        model.onEmailTextChanged("taken@example.com")
        model.onPasswordTextChanged("password-2")
        model.onPasswordConfirmTextChanged("password-2")
        model.onSignUpButtonClicked()
        awaitUntil("collision") { model.signUpState.value.failMessageResourceId == R.string.exception_email_already_in_use }

        model.errorConfirm()
        // Only the email changes; the password and confirmation entered earlier are kept.
        model.onEmailTextChanged("new@example.com")
        model.onSignUpButtonClicked()
        // The account exists before the view model hears of it and records email as the recent way.
        awaitUntil("created") {
            auth.currentUser?.email == "new@example.com" &&
                activity.getSharedPreferences("ORZO_CSAT_PREFERENCE", 0).getString("recently_user_sign_in_way", null) == "email"
        }
        assertNull(model.signUpState.value.failMessageResourceId)
        assertTrue(activity.viewModel(SignInSelectionViewModel::class.java).signInSelectionState.value.isRecentlySignedWithEmail)
    }

    @Test
    fun resetPasswordSendsTheLinkOnlyForAKnownAccount() {
        // Only this address has an account.
        auth.createUserWithEmailAndPassword("student@orzo.school", "password-1")
        auth.signOut()
        val model = activity.viewModel(NewResetPasswordViewModel::class.java)
        model.onEmailTextChanged("nobody@example.com")
        model.onRequestLinkButtonClicked()
        // An unknown address fails with the alert text, and since the list checked at the end
        // holds only the known address, no email went out.
        awaitUntil("unknown account") { model.resetRequestState == ResetRequestState.Failure(R.string.reset_password_failure_alert_text) }

        // onDialogDismiss clears the failure before the second request.
        model.onDialogDismiss()
        model.onEmailTextChanged("student@orzo.school")
        model.onRequestLinkButtonClicked()
        awaitUntil("sent") { model.resetRequestState == ResetRequestState.Success && !model.isLoading }
        // getPasswordResetEmailsForTest lists every address that was sent a reset email, in order.
        assertEquals(listOf("student@orzo.school"), auth.getPasswordResetEmailsForTest())
    }
}
