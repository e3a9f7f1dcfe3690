package kr.bradelio.orzocsat.ui.main

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.util.Date
import kr.bradelio.orzocsat.testing.StandInServers
import kr.bradelio.orzocsat.testing.awaitText
import kr.bradelio.orzocsat.testing.launchMainActivity
import kr.bradelio.orzocsat.testing.loadedWebViewUrls
import kr.bradelio.orzocsat.testing.signInNewStudent
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The class hub, review notes, profile and paywall screens, reached through MainActivity as a user
// reaches them (on a tablet-sized screen, which the app's layouts are made for).
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp")
class ClassAndNotesScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val store get() = FirebaseFirestore.getInstance()
    private lateinit var uid: String
    private val room = mapOf("organizationId" to "org-1", "classroomId" to "room-1")

    @Before
    fun setUp() {
        StandInServers.start()
        signInNewStudent()
        uid = FirebaseAuth.getInstance().uid!!
        store.collection("users").document(uid).set(mapOf(
            "profile" to mapOf("nickname" to "kim", "studentGrade" to "high1"),
            "organizationIds" to listOf("org-1"), "organizationClassroomIds" to listOf(room),
        ))
        store.collection("organizations").document("org-1").set(mapOf("name" to "Bradelio Academy", "isVisible" to true, "isAndroidAvailable" to true, "isMaterialAvailable" to true))
        store.collection("organizations/org-1/classrooms").document("room-1").set(mapOf("name" to "Room A", "organizationId" to "org-1", "isVisible" to true))
    }

    private fun tap(text: String) {
        compose.awaitText(text)
        compose.onAllNodes(hasText(text)).onFirst().performClick()
    }

    // J28, J31: the Class tab lists the classroom's material; tapping it opens its detail with the tutor.
    @Test
    fun classHubOpensAMaterialDetail() {
        store.collection("tutors").document("tutor-1").set(mapOf("nickname" to "Tutor Park"))
        store.collection("materials").document("material-1").set(mapOf(
            "title" to "Calculus drills", "isVisible" to true, "type" to "class", "subType" to "class",
            "createdAt" to Timestamp(Date(1_000)), "metadata" to mapOf("tutorId" to "tutor-1", "organizationClassroomIds" to listOf(room)),
            "contents" to mapOf("format" to "als", "depth" to 1, "alsIds" to listOf("paper-1"),
                "contents" to mapOf("alsId" to "paper-1", "title" to "Drill paper", "numberOfProblems" to 20, "perfectScore" to 100)),
        ))
        compose.launchMainActivity()
        tap("Class")
        tap("Calculus drills")
        compose.awaitText("Tutor Park")
    }

    // J29, J36: the Questions tab lists the classroom's question; tapping it opens the thread with its answer.
    @Test
    fun questionBoardOpensAThread() {
        store.collection("questions").document("q1").set(mapOf(
            "id" to "q1", "serviceName" to "CLASS", "from" to mapOf("userId" to "classmate", "nickname" to "Lee"),
            "contents" to "Why is (3) wrong?", "likeCount" to 0L, "answerCount" to 1L, "reportCount" to 0L,
            "createdAt" to Timestamp(Date(1_000)), "updatedAt" to Timestamp(Date(1_000)), "acceptedQuestionAnswerId" to null,
            "problemId" to "p1", "isVisible" to true, "userProblemId" to "up-q1", "userPassageIds" to listOf<String>(),
            "images" to listOf<Any>(), "organizationClassroomId" to room,
        ))
        store.collection("questions/q1/answers").document("a1").set(mapOf(
            "id" to "a1", "questionId" to "q1", "from" to mapOf("userId" to "tutor", "nickname" to "Park"),
            "contents" to "Try the chain rule", "likeCount" to 0L, "reportCount" to 0L, "isVisible" to true,
            "createdAt" to "2024-01-01T00:00:00Z", "updatedAt" to "2024-01-01T00:00:00Z",
            "acceptInfo" to null, "problemId" to "p1", "serviceName" to "CLASS", "organizationClassroomId" to room,
        ))
        compose.launchMainActivity()
        tap("Class")
        tap("Questions")
        tap("Why is (3) wrong?")
        compose.awaitText("Try the chain rule")
    }

    // J30: the bell of the class hub opens the classroom's notifications.
    @Test
    fun bellOpensClassNotifications() {
        store.collection("users/$uid/userNotifications").document("n1").set(mapOf(
            "type" to "behavior", "serviceName" to "class", "isOpened" to false, "createdAt" to Timestamp(Date(1_000)),
            "behavior" to mapOf("behavior" to "questionLiked", "questionId" to "q1"),
            "from" to mapOf("userId" to "classmate", "nickname" to "Lee"), "message" to "Nice question",
            "organizationClassroomId" to room,
        ))
        compose.launchMainActivity()
        tap("Class")
        compose.awaitText("Bradelio Academy")
        // The bell is the top bar's only clickable without a label.
        compose.onAllNodes(hasClickAction() and !SemanticsMatcher.keyIsDefined(SemanticsProperties.Text) and
            !SemanticsMatcher.keyIsDefined(SemanticsProperties.ContentDescription)).onFirst().performClick()
        compose.awaitText("Nice question")
    }

    // J25, J27: the bookshelf's review-note tab lists the user's note and the service's problem tags;
    // tapping a tag opens the viewer on the problems so tagged (none yet, which it says).
    @Test
    fun reviewNoteTabOpensTheViewer() {
        store.collection("collectionMetadata").document("bookshelf").set(mapOf("sections" to listOf<Any>()))
        store.collection("serviceConfigurations").document("android")
            .set(mapOf("reviewNoteProblemTags" to listOf(mapOf("code" to "wrong", "name" to "Wrong", "emoji" to "x"))))
        store.collection("users/$uid/userReviewNotes").document("note-1").set(mapOf("title" to "Algebra",
            "userProblemIds" to listOf<String>(), "userProblems" to listOf<Any>(), "isVisible" to true, "createdAt" to Timestamp.now()))
        compose.launchMainActivity()
        tap("Bookshelf")
        tap("Review notes")
        compose.awaitText("Algebra")
        tap("Wrong")
        compose.awaitText("There are no problems to review.")
    }

    // J8: the profile row of the menu opens the profile editor with the user's nickname.
    @Test
    fun menuOpensTheProfileEditor() {
        compose.launchMainActivity()
        tap("Menu")
        tap("kim")
        compose.awaitText("Profile")
        compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction() and hasText("kim")).fetchSemanticsNodes().isNotEmpty() }
    }

    // J37: the menu's ORZO Pass row opens the paywall page for the user's grade.
    @Test
    fun menuOpensThePaywall() {
        compose.launchMainActivity()
        tap("Menu")
        tap("ORZO Pass")
        compose.waitUntil(10_000) {
            // The page's Firestore reads arrive through the main looper, which waitUntil alone doesn't run.
            shadowOf(Looper.getMainLooper()).idle()
            loadedWebViewUrls().any { it.orEmpty().startsWith("https://paywall.example/premium?platform=android&studentGrade=high1") }
        }
    }
}
