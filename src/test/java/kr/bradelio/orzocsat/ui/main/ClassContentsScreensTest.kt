/*
 * Drives MainActivity's Class tab against local servers: setUp signs in a new student, seeds the
 * user, organization, classroom and a free catalogue textbook, and serves a three-page PDF. Each
 * test then seeds more documents or calls backend functions and taps through the UI, with every
 * wait going through awaitUntil and so awaitStepping, since openClassTab turns off the Compose
 * clock's auto-advance. openClassTab must run before back or the payment check, because both use
 * the activity it stores.
 */
package kr.bradelio.orzocsat.ui.main

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import kr.bradelio.orzocsat.testing.StandInServers
import kr.bradelio.orzocsat.testing.awaitStepping
import kr.bradelio.orzocsat.testing.launchMainActivity
import kr.bradelio.orzocsat.testing.signInNewStudent
import kr.bradelio.orzocsat.ui.bookshelf.ShadowPdfRenderer
import kr.bradelio.orzocsat.ui.bookshelf.ShadowPdfRendererPage
import kr.bradelio.orzocsat.ui.bookshelf.samplePdfBytes
import kr.bradelio.orzocsat.ui.main.view.MainActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn

// The Class tab of an organization without class materials: the classroom's textbooks, past exams
// and mock exams, and adding to them, reached through MainActivity (on a tablet-sized screen).
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp", shadows = [ShadowPdfRenderer::class, ShadowPdfRendererPage::class])
class ClassContentsScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A getter, so each use reads the current instance rather than one captured before setUp runs.
     */
    private val store get() = FirebaseFirestore.getInstance()
    /**
     * Also a getter, read after signInNewStudent; the non-null assertion throws if nobody is
     * signed in.
     */
    private val uid get() = FirebaseAuth.getInstance().uid!!
    private val room = mapOf("organizationId" to "org-1", "classroomId" to "room-1")
    private val math = mapOf("code" to "math", "name" to "수학")
    private val pdf = "https://files.example/textbooks/calculus.pdf"

    @Before
    fun setUp() {
        StandInServers.start()
        signInNewStudent()
        seed("users/$uid", "profile" to mapOf("nickname" to "kim", "studentGrade" to "high1"),
            "organizationIds" to listOf("org-1"), "organizationClassroomIds" to listOf(room))
        seed("organizations/org-1", "name" to "Bradelio Academy", "isVisible" to true, "isAndroidAvailable" to true, "isMaterialAvailable" to false)
        seed("organizations/org-1/classrooms/room-1", "name" to "Room A", "organizationId" to "org-1", "isVisible" to true)
        // Three pages, which is where the viewer's "1/3" comes from.
        BackendStandIn.putFile(pdf, samplePdfBytes(3))
        // A catalogue textbook present in every test; the user has no copy of it until one is
        // created.
        textbook("tb-free", "Calculus")
    }

    /**
     * Splits the path at its last slash, so "organizations/org-1/classrooms/room-1" becomes
     * collection "organizations/org-1/classrooms" and document "room-1".
     */
    private fun seed(path: String, vararg fields: Pair<String, Any>) =
        store.collection(path.substringBeforeLast('/')).document(path.substringAfterLast('/')).set(mapOf(*fields))

    /**
     * Extras come after the defaults, and mapOf keeps the last value for a repeated key, so an
     * extra can override any default field.
     */
    private fun textbook(id: String, title: String, vararg extra: Pair<String, Any>) = seed("textbooks/$id", "title" to title,
        "shortTitle" to "$title book", "downloadLink" to pdf, "isVisible" to true, "organizationClassroomIds" to listOf(room),
        "tutorNickname" to "Park", "subjectCategoryName" to "수학", *extra)

    /** An exam paper as the ALS viewer reads it, under [path]: one page of problems/p1 (from examPapers/paper-1). */
    private fun paper(path: String, title: String, vararg extra: Pair<String, Any>) {
        val contents = listOf(mapOf("type" to "problem", "id" to "p1"))
        // The contents list is written both at the top level and inside the one page; extras are
        // spread before "pages", so the built page always wins.
        seed(path, "title" to title, "shortTitle" to title, "contents" to contents, *extra, "pages" to listOf(mapOf("type" to "oneColumn",
            "pageNumber" to 1, "contents" to contents, "positions" to mapOf("p1" to mapOf("section" to "center", "sectionIndex" to 0)))))
        // Every call writes the same problems/p1, so two papers share one problem and the later
        // write replaces the earlier.
        seed("problems/p1", "examPaperId" to "paper-1", "problemNumber" to 1, "type" to "multipleChoice", "answer" to "3", "score" to 2, "imageURL" to "")
    }

    /**
     * The classroom and platform are appended last and so override any same keys in data; .result
     * reads the Task at once and throws if it hasn't completed.
     */
    private fun call(name: String, vararg data: Pair<String, Any>) = FirebaseFunctions.getInstance("asia-northeast3")
        .getHttpsCallable(name).call(mapOf(*data, "organizationClassroomId" to room, "platform" to "android")).result

    private fun awaitUntil(condition: () -> Boolean) = compose.awaitStepping(condition)

    private fun await(text: String) = awaitUntil { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    private fun tap(text: String) {
        await(text)
        compose.onAllNodes(hasText(text)).onFirst().performClick()
    }

    private fun gone(text: String) = awaitUntil { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty() }

    /** Goes back (as the system back gesture does) from the screen showing [leaving] until [shown] shows. */
    private fun back(leaving: String, shown: String) {
        // Sends the back event to the activity's dispatcher; waiting for [leaving] to vanish
        // before awaiting [shown] keeps the wait from passing on the screen still being left.
        activity.onBackPressedDispatcher.onBackPressed()
        gone(leaving)
        await(shown)
    }

    private lateinit var activity: MainActivity

    private fun openClassTab() {
        // With auto-advance off, composition time moves only when the test advances it, which is
        // why the waits here step through awaitStepping instead of using compose.waitUntil.
        compose.mainClock.autoAdvance = false
        // Kept for back and for reading the intents the activity starts; using either before this
        // line throws, as the property is lateinit.
        activity = compose.launchMainActivity().get()
        tap("Class")
    }

    private fun addedTextbookIds() = store.collection("users/$uid/textbooks").get().result.documents.map { it.getString("textbookId") }

    // The classroom's textbook, past exam and mock exam are listed per tab; each opens in its
    // viewer (the mock exam after confirming its start).
    @Test
    fun classContentsOpenInTheirViewers() {
        paper("previousExams/exam-1", "2024 June", "isVisible" to true, "organizationClassroomIds" to listOf(room), "section" to math)
        paper("examPapers/paper-1", "Mock paper")
        seed("mockExams/mock-1", "title" to "Mock 1", "isVisible" to true, "examTime" to 80, "organizationClassroomIds" to listOf(room),
            "sectionInfos" to listOf(mapOf("examPaperIds" to listOf("paper-1"), "section" to math)))
        // The user's copies are created through the callables before launch, so each tab has an
        // item to list.
        call("textbook-createUserTextbook", "textbookId" to "tb-free")
        call("previousExam-createUserPreviousExamWithContents", "examPaperId" to "exam-1")
        call("mockExam-registerMockExam", "mockExamId" to "mock-1")

        openClassTab()
        tap("Calculus")
        listOf("Calculus book", "1/3").forEach(::await)
        back("Calculus book", "Calculus")
        tap("Past exams")
        tap("2024 June")
        await("No. 1")
        back("No. 1", "2024 June")
        tap("Mock exams")
        tap("Mock 1")
        tap("OK")
        await("No. 1")
    }

    // "Add to class" lists the classroom's textbooks; a free one is added and then listed.
    @Test
    fun freeTextbookIsAddedAndListed() {
        openClassTab()
        // Only the catalogue textbook exists so far, so the user's list is empty.
        await("No textbooks yet.")
        tap("Add to class")
        tap("Calculus")
        tap("OK")
        await("Added to Textbooks.")
        assertEquals(listOf("tb-free"), addedTextbookIds())
        tap("OK")
        gone("Added to Textbooks.")
        back("Add to Textbooks", "Calculus")
    }

    // A paid textbook opens the content purchase; it is added only once its payment page has
    // been paid in full.
    @Test
    fun paidTextbookIsAddedOnlyAfterItsPaymentIsCompleted() {
        // The productId extra links this textbook to the product seeded next, priced at 15000.
        textbook("tb-paid", "Statistics", "productId" to "product-1")
        seed("products/product-1", "title" to "Statistics", "sellerId" to "tutor-1", "price" to 15000)
        openClassTab()
        tap("Add to class")
        tap("Statistics")
        tap("Buy Premium")
        var url: String? = null
        // nextStartedActivity returns and consumes the next started intent, or null; polling keeps
        // the first data URI seen, the payment page's address.
        awaitUntil { url = shadowOf(activity).nextStartedActivity?.dataString ?: url; url != null }
        assertEquals(emptyList<String>(), addedTextbookIds())

        val token = FirebaseAuth.getInstance().currentUser!!.getIdToken(true).result.token!!
        // The completion request carries the signed-in user's freshly fetched ID token as a bearer
        // token and an amount of 15000, the product's full price.
        val payment = Request.Builder().url("$url/complete").header("Authorization", "Bearer $token")
            .post(FormBody.Builder().add("amount", "15000").build()).build()
        // The endpoint must answer 200; use closes the response after reading its code.
        assertEquals(200, OkHttpClient().newCall(payment).execute().use { it.code })
        // Paid, the dialog's button turns into the same "Add to class" as the tab's, drawn above it.
        awaitUntil { compose.onAllNodes(hasText("Buy Premium")).fetchSemanticsNodes().isEmpty() }
        compose.onAllNodes(hasText("Add to class")).onLast().performClick()
        // A paid textbook reports going to the bookshelf, where the free one said Textbooks; the
        // user's textbooks then hold tb-paid only.
        await("Added to your bookshelf.")
        assertEquals(listOf("tb-paid"), addedTextbookIds())
    }
}
