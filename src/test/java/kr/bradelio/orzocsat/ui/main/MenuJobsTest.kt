/*
 * These Robolectric tests drive MainActivity through its all-menu tab. In each test a new student
 * is signed in and given a Firestore profile with the nickname "kim". The test then taps on to
 * settings, sign-out or chat and checks the screen, the FirebaseAuth user or the ChannelIO SDK's
 * test counters. The order in setUp matters: servers first, then the SDK reset and initialize,
 * then sign-in, and only then the uid and the profile write that need the signed-in user. The text
 * and tap helpers resolve string resources against the application context, so the lookups match
 * whatever labels the app shows.
 */
package kr.bradelio.orzocsat.ui.main

import android.app.Application
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.zoyi.channel.plugin.android.ChannelIO
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.testing.StandInServers
import kr.bradelio.orzocsat.testing.awaitText
import kr.bradelio.orzocsat.testing.launchMainActivity
import kr.bradelio.orzocsat.testing.signInNewStudent
import kr.bradelio.orzocsat.ui.main.view.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The all-menu hub and where it leads, through MainActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen: the whole menu and settings list fit above the bottom bar
class MenuJobsTest {
    /**
     * An empty rule launches no activity of its own; each test starts MainActivity itself through
     * launchMainActivity.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val store get() = FirebaseFirestore.getInstance()
    private lateinit var uid: String
    /**
     * This stays null until openTab runs, so tearDown's safe calls skip the lifecycle if a test
     * fails before launching.
     */
    private var activity: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        StandInServers.start()
        // The SDK's state is static: start each test as the app's onCreate leaves it (initialized, not booted).
        ChannelIO.clearForTest()
        ChannelIO.initialize(context)
        signInNewStudent()
        // The !! throws if signInNewStudent left no user, and the chat test later compares this
        // uid with the SDK's memberId.
        uid = FirebaseAuth.getInstance().uid!!
        // This write replaces the whole user document; the nickname "kim" is the text the all-menu
        // test waits for.
        store.collection("users").document(uid).set(mapOf("profile" to mapOf("nickname" to "kim", "studentGrade" to "high1")))
    }

    @After
    fun tearDown() {
        // Drives the controller down in lifecycle order (pause, stop, destroy) so the activity is
        // torn down before the next test's setUp.
        activity?.pause()?.stop()?.destroy()
    }

    private fun text(resId: Int) = context.getString(resId)

    private fun tap(resId: Int) {
        // It waits first because onNodeWithText fails at once when no node shows the text yet.
        compose.awaitText(text(resId))
        compose.onNodeWithText(text(resId)).performClick()
    }

    /** Starts MainActivity, lets the 2.1 s splash pass and opens the bottom tab titled [tabRes]. */
    private fun openTab(tabRes: Int) {
        activity = compose.launchMainActivity()
        compose.awaitText(text(tabRes))
        // hasClickAction picks the clickable bottom-bar tab over any other node with the same
        // title text.
        compose.onNode(hasText(text(tabRes)) and hasClickAction()).performClick()
    }

    @Test
    fun allMenuShowsTheUserAndItsItemsAndSettingsShowVersionAndLegalItems() {
        openTab(R.string.bottom_navigation_all_menu_title)
        compose.awaitText("kim")
        listOf(R.string.all_menu_item_title_purchase, R.string.all_menu_item_title_kakao_link, R.string.all_menu_item_title_channel,
            R.string.all_menu_item_title_sign_out).forEach { compose.onNodeWithText(text(it)).assertExists() }

        tap(R.string.all_menu_item_title_settings)
        // The settings screen is taken as shown once the version text "4.25.0" appears.
        compose.awaitText("4.25.0")
        listOf(R.string.settings_item_title_orzo_version, R.string.settings_item_title_terms_of_service,
            R.string.settings_item_title_personal_info_policy).forEach { compose.onNodeWithText(text(it)).assertExists() }
    }

    @Test
    fun signingOutLeavesNoUserAndShowsWelcome() {
        openTab(R.string.bottom_navigation_all_menu_title)
        tap(R.string.all_menu_item_title_sign_out)
        compose.awaitText(text(R.string.all_menu_sign_out_confirm_message))
        compose.onNodeWithText(text(R.string.cancel)).performClick() // the other button keeps the user signed in
        // Waits up to 10 000 ms for the dialog message to disappear before checking that
        // cancelling left currentUser set.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text(R.string.all_menu_sign_out_confirm_message))).fetchSemanticsNodes().isEmpty() }
        assertNotNull(FirebaseAuth.getInstance().currentUser)

        tap(R.string.all_menu_item_title_sign_out)
        compose.awaitText(text(R.string.all_menu_sign_out_confirm_message))
        // The sign-out label appears both on the menu row and on the dialog's confirm button;
        // hasAnyAncestor(isDialog()) selects the dialog's button.
        compose.onNode(hasText(text(R.string.all_menu_item_title_sign_out)) and hasClickAction() and hasAnyAncestor(isDialog())).performClick()
        compose.awaitText(text(R.string.welcome_already_has_account))
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun chatBootsSupportAsTheUserAndShowsTheMessenger() {
        openTab(R.string.bottom_navigation_all_menu_title)
        tap(R.string.all_menu_item_title_channel)
        // Polls the SDK's messenger-show counter for up to 10 s. The boot config read next is
        // non-null once the messenger has been shown.
        compose.waitUntil(10_000) { ChannelIO.getShowMessengerCountForTest() > 0 }
        assertEquals(uid, ChannelIO.getLastBootConfigForTest()!!.memberId)
    }
}
