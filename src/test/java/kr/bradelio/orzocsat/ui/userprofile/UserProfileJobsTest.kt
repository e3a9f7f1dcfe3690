/*
 * Exercises the profile view models for a new email account, with the HTTP servers started and two
 * schools seeded. The tests cover forced profile setup writing users/{uid}.profile, linking a
 * phone number to the email account, editing the nickname and photo, and withdrawing after the
 * survey. profile() reads the stored profile map straight from Firestore, so each test checks what
 * was written, not only view-model state. Every wait polls view-model state with awaitUntil.
 */
package kr.bradelio.orzocsat.ui.userprofile

import android.graphics.Bitmap
import androidx.lifecycle.lifecycleScope
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.StudentGrade
import kr.bradelio.orzocsat.domain.model.UserSchool
import kr.bradelio.orzocsat.testing.HiltTestActivity
import kr.bradelio.orzocsat.testing.StandInServers
import kr.bradelio.orzocsat.testing.awaitUntil
import kr.bradelio.orzocsat.ui.sign.viewmodels.VerifyPhoneViewModel
import kr.bradelio.orzocsat.ui.sign.viewmodels.VerifyResultState
import kr.bradelio.orzocsat.ui.sign.viewmodels.VerifyType
import kr.bradelio.orzocsat.ui.userprofile.viewmodels.ErrorDialog
import kr.bradelio.orzocsat.ui.userprofile.viewmodels.NewForcedUserProfileViewModel
import kr.bradelio.orzocsat.ui.userprofile.viewmodels.SearchSchoolResultState
import kr.bradelio.orzocsat.ui.userprofile.viewmodels.SelectionItem
import kr.bradelio.orzocsat.ui.userprofile.viewmodels.UserProfileViewModel
import kr.bradelio.orzocsat.ui.userprofile.viewmodels.UserWithdrawalViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Profile setup, phone linking, profile editing and withdrawal through the view models as Hilt creates them, on the Auth, Firestore, Storage, Functions
// and HTTP backend stand-ins.
@RunWith(RobolectricTestRunner::class)
class UserProfileJobsTest {
    private val auth = FirebaseAuth.getInstance()
    private val store = FirebaseFirestore.getInstance()
    private lateinit var activity: HiltTestActivity

    @Before
    fun setUp() {
        StandInServers.start()
        FirebaseAuth.clearForTest()
        FirebaseFirestore.clearForTest()
        // The tests use auth.uid!! right after setUp, so creating the account also leaves it
        // signed in.
        auth.createUserWithEmailAndPassword("student@example.com", "password-1")
        // Only s1 matches the search "Seo"; s2 is there to show the search filters, as single()
        // below asserts.
        store.collection("schools").document("s1").set(
            mapOf("name" to "Seoul High", "address" to "1 Road", "city" to "Seoul", "district" to "Jongno", "highSchoolType" to "general")
        )
        store.collection("schools").document("s2").set(mapOf("name" to "Busan High", "city" to "Busan"))
        activity = HiltTestActivity.launch()
    }

    /**
     * Returns null when there is no user document or no profile field, which the refused-promotion
     * check relies on.
     */
    private fun profile() = store.collection("users").document(auth.uid!!).get().result.get("profile") as? Map<*, *>

    @Test
    fun forcedProfileSavesNicknameGradeAndSearchedSchoolButRejectsAWrongPromotionCode() {
        val model = activity.viewModel(NewForcedUserProfileViewModel::class.java)
        // The search results are produced only while this flow is collected.
        activity.lifecycleScope.launch { model.searchSchoolResultState.collect {} }
        model.onNickNameChanged("kim")
        // The grade is chosen by its selection title, and it is stored below as high2.
        model.onSaveButtonClicked(SelectionItem.GradeInfo(StudentGrade.HIGH2.selectionTitle))
        model.onSearchSchoolTextChanged("Seo")
        awaitUntil("schools found") { model.searchSchoolResultState.value is SearchSchoolResultState.Success }
        val school = (model.searchSchoolResultState.value as SearchSchoolResultState.Success).schools.single()
        model.onSaveButtonClicked(SelectionItem.SchoolInfo(school))
        // A nickname, a grade and a school together enable the start button.
        assertTrue(model.userSelectionState.value.startButtonEnable)

        // An unknown promotion code sets the PROMOTION error and the hint, and writes no profile.
        model.onPromotionTextChanged("NOPE")
        model.onStartButtonClicked()
        awaitUntil("promotion refused") { model.error.value == ErrorDialog.PROMOTION && !model.isLoading.value }
        assertTrue(model.promotionErrorHint)
        assertNull(profile())

        model.updateError(null)
        // An empty promotion code lets the save go ahead.
        model.onPromotionTextChanged("")
        model.onStartButtonClicked()
        awaitUntil("saved") { profile() != null && !model.isLoading.value }
        assertNull(model.error.value)
        assertEquals("kim", profile()!!["nickname"])
        assertEquals("high2", profile()!!["studentGrade"])
        // The school is stored in UserSchoolSerializer's shape ({base, selectedSchool: {school}}),
        // and is read back the way the app reads a profile.
        assertEquals("Seoul High", UserSchool.from(profile()!!["school"])?.name)
    }

    @Test
    fun linkPhoneToTheEmailAccount() {
        val model = activity.viewModel(VerifyPhoneViewModel::class.java)
        model.orzoMainContext = { activity }
        model.onPhoneNumberTextChanged("01098765432")
        model.onRequestCodeButtonClicked()
        awaitUntil("code field") { model.showingValidCodeField }
        model.onValidCodeTextChanged(PhoneAuthProvider.getLastCodeSentForTest("+821098765432")!!)
        // LINK_EMAIL adds the phone number to the signed-in email account instead of creating a
        // new one, so both credentials remain afterwards.
        model.onVerifyCodeButtonClicked(VerifyType.LINK_EMAIL)
        awaitUntil("linked") { model.verifyRequestState == VerifyResultState.ProfileVerifySuccess }
        assertEquals("+821098765432", auth.currentUser?.phoneNumber)
        assertEquals("student@example.com", auth.currentUser?.email)
    }

    @Test
    fun editProfileUploadsThePhotoAndSavesTheFields() {
        // A stored profile lets the load find the nickname kim.
        store.collection("users").document(auth.uid!!).set(mapOf("profile" to mapOf("nickname" to "kim", "studentGrade" to "high1")))
        val model = activity.viewModel(UserProfileViewModel::class.java)
        awaitUntil("profile loaded") { model.profile.nickname == "kim" && model.userId.isNotEmpty() }
        // Nothing has changed since the load, so saving is disabled.
        assertFalse(model.isSaveButtonEnabled)

        model.updateNickName("lee")
        // A 4x4 bitmap is enough to trigger an upload.
        model.updateImage(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        model.saveProfileInformation()
        awaitUntil("saved") { model.instanceMessageRes == R.string.user_profile_save_success }
        assertEquals("lee", profile()!!["nickname"])
        val url = profile()!!["profileImageURL"] as String
        // The URL must contain the storage path under this user's profileImages once %2F is
        // decoded, and it must carry no token parameter; the URL is the assertion message.
        assertTrue(url, "users/${auth.uid}/profileImages/" in url.replace("%2F", "/") && "&token=" !in url)
    }

    @Test
    fun withdrawalAfterTheSurveyDeletesTheAccount() {
        store.collection("serviceConfigurations").document("android")
            .set(mapOf("withdrawalSurveyURL" to "https://survey.example/exit"))
        val model = activity.viewModel(UserWithdrawalViewModel::class.java)
        var url: String? = null
        // first() takes one emission, so this coroutine ends once the URL is known.
        activity.lifecycleScope.launch { url = model.surveyUrl.first() }
        awaitUntil("survey url") { url != null }
        // The configured survey address is extended with a #userid= fragment.
        assertTrue(url!!, url!!.startsWith("https://survey.example/exit#userid="))

        model.finishSurvey()
        awaitUntil("withdrawn") { model.isUserWithdrawalFinished }
        assertNull(auth.currentUser)
        // Signing in with the old credentials fails, so the account was deleted, not just signed
        // out.
        assertFalse(auth.signInWithEmailAndPassword("student@example.com", "password-1").isSuccessful)
    }
}
