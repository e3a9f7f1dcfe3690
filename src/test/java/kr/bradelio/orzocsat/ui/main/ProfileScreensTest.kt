package kr.bradelio.orzocsat.ui.main

import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.time.Duration
import java.time.Year
import kr.bradelio.orzocsat.domain.model.UserSchool
import kr.bradelio.orzocsat.testing.StandInServers
import kr.bradelio.orzocsat.testing.awaitUntil
import kr.bradelio.orzocsat.testing.launchMainActivity
import kr.bradelio.orzocsat.testing.signInNewStudent
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The profile editor and the first-run profile, reached through MainActivity as a user reaches them
// (on a tablet-sized screen, which the app's layouts are made for).
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp")
class ProfileScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val store get() = FirebaseFirestore.getInstance()
    private lateinit var uid: String

    @Before
    fun setUp() {
        StandInServers.start()
        signInNewStudent()
        uid = FirebaseAuth.getInstance().uid!!
        for ((id, name) in listOf("s1" to "Hanbit High", "s2" to "Hanbyeol High", "s3" to "Seoul High")) {
            store.collection("schools").document(id).set(school(name))
        }
    }

    private fun school(name: String) = mapOf("name" to name, "address" to "1 Road", "city" to "Seoul", "district" to "Jongno", "highSchoolType" to "")

    /** The stored school's name, read as the app reads a profile. */
    private fun storedSchool() =
        UserSchool.from((store.collection("users").document(uid).get().result.get("profile") as? Map<*, *>)?.get("school"))?.name

    /** Waits for a node while the main looper's clock runs: row clicks and the school search's debounce go through it. */
    private fun await(matcher: SemanticsMatcher) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
    }

    private fun tap(text: String) {
        await(hasText(text))
        compose.onAllNodes(hasText(text)).onFirst().performClick()
    }

    // The profile editor opens with the stored school; a school picked from the search is saved and shown.
    @Test
    fun profileEditorSavesASearchedSchool() {
        store.collection("users").document(uid).set(mapOf("profile" to mapOf("nickname" to "kim", "studentGrade" to "high1",
            "school" to mapOf("base" to "selected", "selectedSchool" to mapOf("school" to school("Seoul High") + ("id" to "s3")), "userCreatedSchool" to null))))
        compose.launchMainActivity()
        tap("Menu")
        tap("kim")
        await(hasSetTextAction() and hasText("Seoul High"))
        compose.onNode(hasSetTextAction() and hasText("Seoul High")).performTextReplacement("Hanb")
        await(hasText("Hanbit High"))
        tap("Hanbyeol High")
        compose.onNode(hasText("Save")).performScrollTo().performClick()
        awaitUntil("school saved") { storedSchool() == "Hanbyeol High" }
        await(hasSetTextAction() and hasText("Hanbyeol High"))
    }

    // A school typed into the first-run profile's search closes the dialog like a picked one and is stored on Start.
    @Test
    fun firstRunProfileTakesATypedSchool() {
        store.collection("users").document(uid).set(mapOf("email" to "student@example.com"))
        compose.launchMainActivity()
        await(hasText("Set up your profile"))
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("kim")
        tap("Your grade in 20%02d".format(Year.now().value % 100))
        tap("고2")
        await(hasText("Save") and isEnabled())
        tap("Save")
        tap("학교")
        await(hasText("Select your school"))
        compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput("Nowhere High")
        tap("Add \"Nowhere High\" as my school")
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Select your school")).fetchSemanticsNodes().isEmpty() }
        await(hasText("Nowhere High"))
        tap("Start")
        awaitUntil("school saved") { storedSchool() == "Nowhere High" }
    }
}
