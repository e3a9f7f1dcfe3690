/*
 * These Robolectric tests drive sign-up through MainActivity, by phone and by email. Each starts
 * with FirebaseAuth and Firestore cleared, launches the activity and taps create-new-account. It
 * fills fields by their position among the set-text nodes and finishes once the first-run profile
 * title shows. It then checks that the new user's Firestore document stores the phone number or
 * email that was entered.
 */
package kr.bradelio.orzocsat.ui.main

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.firestore.FirebaseFirestore
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.testing.StandInServers
import kr.bradelio.orzocsat.testing.awaitText
import kr.bradelio.orzocsat.testing.launchMainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Sign-up by phone and by email, from the welcome screen to the first-run profile, through MainActivity. */
@RunWith(RobolectricTestRunner::class)
class SignUpScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Before
    fun setUp() {
        StandInServers.start()
        // Clearing both SDKs leaves no signed-in user, so the welcome screen with its
        // create-account button is what appears.
        FirebaseAuth.clearForTest()
        FirebaseFirestore.clearForTest()
        compose.launchMainActivity()
        tap(R.string.welcome_create_new_account)
    }

    private fun tap(resId: Int) {
        compose.awaitText(context.getString(resId))
        compose.onAllNodes(hasText(context.getString(resId))).onFirst().performClick()
    }

    /**
     * The index counts every node with a set-text action in tree order. In the phone flow, field 1
     * exists only after the verification-code field has appeared.
     */
    private fun type(field: Int, text: String) = compose.onAllNodes(hasSetTextAction())[field].performTextInput(text)

    private fun assertOnFirstRunProfile(stored: String, value: String) {
        compose.awaitText(context.getString(R.string.forced_profile_title))
        // The !! requires the sign-up to have left a signed-in user whose users/{uid} document can
        // be read.
        val user = FirebaseFirestore.getInstance().collection("users").document(FirebaseAuth.getInstance().uid!!).get().result
        assertEquals(value, user.getString(stored))
    }

    @Test
    fun signUpByPhoneLandsOnTheFirstRunProfile() {
        type(0, "01012345678")
        tap(R.string.user_profile_request_verification_code_button_title)
        compose.awaitText(context.getString(R.string.user_profile_enter_verification_code_textfield_label))
        // The code is read back from the auth SDK by the number in international form:
        // "01012345678" drops its leading 0 and takes +82, giving "+821012345678".
        type(1, PhoneAuthProvider.getLastCodeSentForTest("+821012345678")!!)
        tap(R.string.user_profile_verify_button_title)
        assertOnFirstRunProfile("phoneNumber", "+821012345678")
    }

    @Test
    fun signUpByEmailLandsOnTheFirstRunProfile() {
        tap(R.string.signUp_phone_other_way)
        compose.awaitText(context.getString(R.string.email_placeholder))
        type(0, "new@example.com")
        type(1, "password-1")
        // The same password goes into fields 1 and 2 as the password and its confirmation.
        type(2, "password-1")
        tap(R.string.welcome_next_step)
        assertOnFirstRunProfile("email", "new@example.com")
    }
}
