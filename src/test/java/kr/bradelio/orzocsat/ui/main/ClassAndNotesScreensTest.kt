package kr.bradelio.orzocsat.ui.main

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertWidthIsEqualTo
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.unit.dp
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.Date
import javax.imageio.ImageIO
import kr.bradelio.orzocsat.testing.StandInServers
import kr.bradelio.orzocsat.testing.awaitText
import kr.bradelio.orzocsat.testing.launchMainActivity
import kr.bradelio.orzocsat.testing.loadedWebViewUrls
import kr.bradelio.orzocsat.testing.signInNewStudent
import kr.bradelio.orzocsat.testing.windowViews
import kr.bradelio.orzocsat.viewer.component.drawing.ORZOCanvasView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn

// The class hub, review notes and paywall screens, reached through MainActivity as a user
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

    // The classroom's material with its one-sheet paper, by Tutor Park.
    private fun seedClassMaterial() {
        store.collection("tutors").document("tutor-1").set(mapOf("nickname" to "Tutor Park"))
        store.collection("materials").document("material-1").set(mapOf(
            "title" to "Calculus drills", "isVisible" to true, "type" to "class", "subType" to "class",
            "createdAt" to Timestamp(Date(1_000)), "metadata" to mapOf("tutorId" to "tutor-1", "organizationClassroomIds" to listOf(room)),
            "contents" to mapOf("format" to "als", "depth" to 1, "alsIds" to listOf("paper-1"),
                "contents" to mapOf("alsId" to "paper-1", "title" to "Drill paper", "numberOfProblems" to 20, "perfectScore" to 100)),
        ))
    }

    // The Class tab lists the classroom's material; tapping it opens its detail with the tutor.
    @Test
    fun classHubOpensAMaterialDetail() {
        seedClassMaterial()
        compose.launchMainActivity()
        tap("Class")
        tap("Calculus drills")
        compose.awaitText("Tutor Park")
    }

    // A material whose tutor is gone fails the list's page, which shows the list's error instead of
    // ending the app.
    @Test
    fun aMaterialWhoseTutorIsGoneShowsTheListsError() {
        seedClassMaterial()
        store.collection("tutors").document("tutor-1").delete()
        compose.launchMainActivity()
        tap("Class")
        compose.awaitText("Could not load the list.")
    }

    // Picking another organization in the top bar's dialog shows its classrooms and materials, and picking back the first's.
    @Test
    fun switchingOrganizationShowsItsClassroomsAndMaterials() {
        val room2 = mapOf("organizationId" to "org-2", "classroomId" to "room-2")
        store.collection("users").document(uid).update(mapOf("organizationIds" to listOf("org-1", "org-2"), "organizationClassroomIds" to listOf(room, room2)))
        store.collection("organizations").document("org-2").set(mapOf("name" to "Second Academy", "isVisible" to true, "isAndroidAvailable" to true, "isMaterialAvailable" to true))
        store.collection("organizations/org-2/classrooms").document("room-2").set(mapOf("name" to "Room B", "organizationId" to "org-2", "isVisible" to true))
        listOf("Calculus drills" to room, "Geometry drills" to room2).forEachIndexed { i, (title, classroom) ->
            store.collection("materials").document("material-$i").set(mapOf("title" to title, "isVisible" to true, "type" to "class",
                "subType" to "class", "createdAt" to Timestamp(Date(1_000)), "metadata" to mapOf("tutorId" to "tutor-1", "organizationClassroomIds" to listOf(classroom)),
                "contents" to mapOf("format" to "als", "depth" to 1, "alsIds" to listOf("paper-$i"), "contents" to mapOf("alsId" to "paper-$i", "title" to title))))
        }
        store.collection("tutors").document("tutor-1").set(mapOf("nickname" to "Tutor Park"))
        fun switchTo(from: String, to: String, shows: List<String>, hides: List<String>) {
            tap(from)
            tap(to)
            tap("Select")
            shows.forEach { compose.awaitText(it) }
            compose.waitUntil(10_000) { hides.all { compose.onAllNodes(hasText(it)).fetchSemanticsNodes().isEmpty() } }
        }
        compose.launchMainActivity()
        tap("Class")
        compose.awaitText("Calculus drills")
        switchTo("Bradelio Academy", "Second Academy", listOf("Room B", "Geometry drills"), listOf("Room A", "Calculus drills"))
        switchTo("Second Academy", "Bradelio Academy", listOf("Room A", "Calculus drills"), listOf("Room B", "Geometry drills"))
    }

    // The Questions tab lists the user's question with its accepted answer; tapping it opens
    // the thread with that answer, where the question's "more" menu offers its deletion.
    @Test
    fun questionBoardOpensAThread() {
        store.collection("questions").document("q1").set(mapOf(
            "id" to "q1", "serviceName" to "CLASS", "from" to mapOf("userId" to uid, "nickname" to "kim"),
            "contents" to "Why is (3) wrong?", "likeCount" to 0L, "answerCount" to 1L, "reportCount" to 0L,
            "createdAt" to Timestamp(Date(1_000)), "updatedAt" to Timestamp(Date(1_000)), "acceptedQuestionAnswerId" to "a1",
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
        compose.awaitText("Answer accepted")
        tap("Why is (3) wrong?")
        compose.awaitText("Try the chain rule")
        // The top bar's back button is as wide as its arrow.
        val back = hasClickAction() and hasAnySibling(hasText("Question"))
        compose.waitUntil(10_000) { compose.onAllNodes(back, useUnmergedTree = true).fetchSemanticsNodes().size == 1 }
        compose.onNode(back, useUnmergedTree = true).assertWidthIsEqualTo(24.dp)
        // The "more" icon is the only clickable without a label beside the author's nickname.
        val more = hasClickAction() and hasAnySibling(hasText("kim")) and !SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)
        compose.waitUntil(10_000) { compose.onAllNodes(more).fetchSemanticsNodes().size == 1 }
        compose.onNode(more).performClick()
        tap("Delete")
        compose.awaitText("Delete this question?")
    }

    // A class material opened in the ALS viewer: its problem's "Questions" lists the problem's
    // questions (none yet); an empty question isn't sent, a written one is stored by the backend and
    // listed, and opens its thread.
    @Test
    fun viewerAsksAQuestionAboutAProblem() {
        seedClassMaterial()
        val page = mapOf("type" to "oneColumn", "pageNumber" to 1, "contents" to listOf(mapOf("type" to "problem", "id" to "p1")),
            "positions" to mapOf("p1" to mapOf("section" to "center", "sectionIndex" to 0)))
        store.collection("examPapers").document("paper-1").set(mapOf("title" to "Drill paper", "pages" to listOf(page), "contents" to page["contents"]))
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(900, 300, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        BackendStandIn.putFile("https://files.example/p1.png", png, "image/png")
        store.collection("problems").document("p1").set(mapOf("examPaperId" to "paper-1", "problemNumber" to 1, "type" to "multipleChoice",
            "answer" to "3", "score" to 2, "imageURL" to "https://files.example/p1.png", "questionCount" to 0))
        compose.launchMainActivity()
        tap("Class")
        tap("Calculus drills")
        tap("Start studying")
        tap("OK")
        // The problem's drawing is attached at its image's height, so the image must have loaded.
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); windowViews(ORZOCanvasView::class.java).isNotEmpty() }
        tap("Questions 0")
        compose.awaitText("No questions yet.")
        tap("Ask")
        compose.onNode(hasSetTextAction()).performTextInput("How do I start this one?")
        tap("Ask")
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("How do I start this one?") and !hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(listOf("How do I start this one?"), store.collection("questions").get().result.documents.map { it.getString("contents") })
        tap("How do I start this one?")
        compose.awaitText("No answers yet.")
    }

    // The bell of the class hub opens the classroom's notifications.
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

    // The bookshelf's review-note tab lists the user's notes and the service's problem tags;
    // a note's "more" menu renames it and, right after, removes it; tapping a tag opens the viewer on
    // the problems so tagged (none yet, which it says).
    @Test
    fun reviewNoteTabOpensTheViewer() {
        store.collection("collectionMetadata").document("bookshelf").set(mapOf("sections" to listOf<Any>()))
        store.collection("serviceConfigurations").document("android")
            .set(mapOf("reviewNoteProblemTags" to listOf(mapOf("code" to "wrong", "name" to "Wrong", "emoji" to "x"))))
        for (title in listOf("Algebra", "Calculus")) store.collection("users/$uid/userReviewNotes").document(title).set(mapOf("title" to title,
            "userProblemIds" to listOf<String>(), "userProblems" to listOf<Any>(), "isVisible" to true, "createdAt" to Timestamp.now()))
        compose.launchMainActivity()
        tap("Bookshelf")
        tap("Review notes")
        fun more(note: String) = compose.onNode(hasContentDescription("review_note_more") and hasAnyAncestor(hasText(note))).performClick()
        compose.awaitText("Algebra")
        more("Algebra")
        tap("Rename")
        compose.onNode(hasSetTextAction()).performTextReplacement("Geometry")
        tap("Save")
        compose.awaitText("Geometry")
        more("Geometry")
        tap("Delete")
        tap("OK")
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Geometry")).fetchSemanticsNodes().isEmpty() }
        assertEquals(false, store.collection("users/$uid/userReviewNotes").document("Algebra").get().result.get("isVisible"))
        tap("Wrong")
        compose.awaitText("There are no problems to review.")
    }

    // The menu's ORZO Pass row opens the paywall page for the user's grade.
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
