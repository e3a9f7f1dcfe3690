/*
 * Launches MainActivity under Robolectric against local servers and checks where it routes and
 * what it shows: setUp starts the servers and resets Auth and Firestore, signIn optionally writes
 * a user document, and launch waits for the splash to pass. Tests then wait on a string resource
 * or a selected bottom tab, deliver app links to the running activity through its controller, or
 * build the messaging service on its own.
 */
package kr.bradelio.orzocsat.ui.main

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.testing.StandInServers
import kr.bradelio.orzocsat.testing.awaitText
import kr.bradelio.orzocsat.testing.launchMainActivity
import kr.bradelio.orzocsat.testing.awaitUntil
import kr.bradelio.orzocsat.ui.main.view.MainActivity
import kr.bradelio.orzocsat.ui.materialexplorer.MaterialExplorerTestData
import kr.bradelio.orzocsat.util.manager.ORZOFirebaseMessagingService
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** Launch routing and the forced update, app links and the push token, through MainActivity. */
@RunWith(RobolectricTestRunner::class)
class MainShellJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Resolves string resources to the text the UI shows, so matchers follow the app's strings.
     */
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val store get() = FirebaseFirestore.getInstance()

    @Before
    fun setUp() {
        StandInServers.start()
        FirebaseAuth.clearForTest()
        // Reset after the servers start so each test begins only with what it seeds.
        FirebaseFirestore.clearForTest()
    }

    private fun signIn(profile: Map<String, Any>?): String {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("student@example.com", "secret-1")
        val uid = FirebaseAuth.getInstance().uid!!
        // With no profile the document holds only the email, as in the push token test; otherwise
        // it holds just the profile.
        store.collection("users").document(uid).set(if (profile == null) mapOf("email" to "student@example.com") else mapOf("profile" to profile))
        return uid
    }

    /** Starts MainActivity and lets the 2.1 s splash pass. */
    private fun launch(): ActivityController<MainActivity> = compose.launchMainActivity().also { compose.waitForIdle() }

    private fun awaitText(resId: Int) = compose.awaitText(context.getString(resId))

    private fun awaitSelectedTab(titleRes: Int) {
        compose.waitUntil(10_000) {
            // Passes only when the tab's title node is also selected, not merely present; fails
            // after 10 seconds.
            compose.onAllNodes(hasText(context.getString(titleRes)) and isSelected()).fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun signedOutUserLandsOnWelcome() {
        launch()
        awaitText(R.string.welcome_already_has_account)
    }

    @Test
    fun completeUserLandsOnHomeAndAnOldVersionIsBlocked() {
        signIn(profile = mapOf("nickname" to "kim", "studentGrade" to "high1"))
        // The user still lands on Home, and the minimum-version config then brings up the
        // forced-update message over it.
        store.collection("serviceConfigurations").document("minimumVersion").set(mapOf("android" to mapOf("minimumVersion" to "99.0.0")))
        launch()
        awaitSelectedTab(R.string.bottom_navigation_home_title)
        awaitText(R.string.force_update_dialog_message)
    }

    @Test
    fun appLinksOpenExplorerAndBookshelf() {
        signIn(profile = mapOf("nickname" to "kim", "studentGrade" to "high1"))
        // The filters both screens read at start, as the backend holds them.
        MaterialExplorerTestData.seedSearchFilters(store)
        store.collection("collectionMetadata").document("bookshelf")
            .set(mapOf("sections" to listOf(mapOf("code" to "math", "name" to "math"))))
        val controller = launch()
        awaitSelectedTab(R.string.bottom_navigation_home_title)

        // newIntent hands the link to the already-running activity, and the tab switch is awaited
        // before the next link is sent.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("orzo://materialExplorer?menu=textbook")))
        awaitSelectedTab(R.string.bottom_navigation_material_explorer_title)

        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("orzo://bookshelf?menu=textbook")))
        awaitSelectedTab(R.string.bottom_navigation_bookshelf_title)
    }

    @Test
    fun pushedTokenIsSavedToTheUser() {
        val uid = signIn(profile = null)
        // Created without any activity; onNewToken is called directly with the token to save.
        val service = Robolectric.buildService(ORZOFirebaseMessagingService::class.java).create().get()
        service.onNewToken("token-1")
        // Polls the user document until its fcmToken field holds the new token.
        awaitUntil("token saved") {
            store.collection("users").document(uid).get().result.get("fcmToken") == "token-1"
        }
    }
}
