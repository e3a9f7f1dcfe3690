package kr.bradelio.orzocsat.ui.main

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.util.Date
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.testing.StandInServers
import kr.bradelio.orzocsat.testing.awaitStepping
import kr.bradelio.orzocsat.testing.launchMainActivity
import kr.bradelio.orzocsat.testing.signInStudentWithMathShelf
import kr.bradelio.orzocsat.testing.windowViews
import kr.bradelio.orzocsat.ui.bookshelf.ShadowPdfRenderer
import kr.bradelio.orzocsat.ui.bookshelf.ShadowPdfRendererPage
import kr.bradelio.orzocsat.ui.bookshelf.makeSamplePdf
import kr.bradelio.orzocsat.ui.bookshelf.samplePdfBytes
import kr.bradelio.orzocsat.ui.main.view.MainActivity
import kr.bradelio.orzocsat.viewer.component.drawing.ORZOPDFCanvasViewForORZO
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import standin.algolia.AlgoliaStandIn
import standin.backend.BackendStandIn

/** The bookshelf's tabs, a shelved material's detail and PDF+, through MainActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp", shadows = [ShadowPdfRenderer::class, ShadowPdfRendererPage::class])
class BookshelfScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val store get() = FirebaseFirestore.getInstance()
    private val uid get() = FirebaseAuth.getInstance().uid!!
    private val math = mapOf("code" to "math", "name" to "Math")

    @Before
    fun setUp() {
        StandInServers.start()
        StandInServers.clear()
        signInStudentWithMathShelf()
    }

    private fun text(resId: Int) = context.getString(resId)

    private fun awaitUntil(condition: () -> Boolean) = compose.awaitStepping(condition)

    /** The semantics nodes of every window, read without waiting for Compose to idle. */
    private fun windowNodes(): List<SemanticsNode> {
        val windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        fun roots(view: View): List<ViewRootForTest> = if (view is ViewRootForTest) listOf(view)
            else (view as? ViewGroup)?.children?.flatMap { roots(it) }?.toList().orEmpty()
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
        return ReflectionHelpers.getField<List<View>>(windows, "mViews").flatMap(::roots).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun SemanticsNode.shows(text: String) = config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().any { it.text == text }

    /**
     * Taps [text] in the top-most window by its click action. The PDF+ dialogs never let Compose
     * idle here (their windows keep asking for a layout), which the test API's taps wait for.
     */
    private fun tapInDialog(text: String) {
        awaitUntil { windowNodes().any { it.shows(text) } }
        var node: SemanticsNode = windowNodes().last { it.shows(text) }
        while (SemanticsActions.OnClick !in node.config) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun await(text: String) = awaitUntil { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    private fun awaitGone(text: String) = awaitUntil { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty() }

    private fun tap(matcher: SemanticsMatcher) {
        awaitUntil { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(matcher).performClick()
    }

    private fun tap(text: String) = tap(hasText(text) and hasClickAction())

    /** Starts MainActivity past the splash with the clock moving only when told. */
    private fun launch(): MainActivity {
        compose.mainClock.autoAdvance = false
        return compose.launchMainActivity().get()
    }

    /**
     * Taps, among the clickables that end within [bottom] dp of the top, the one [fromEnd] places
     * left of the right-most: an icon at a header's end.
     */
    private fun tapHeaderEnd(bottom: Int, fromEnd: Int = 0) {
        val icon = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().filter { it.boundsInRoot.bottom <= bottom }
            .sortedByDescending { it.boundsInRoot.right }[fromEnd]
        compose.onNode(SemanticsMatcher("header icon") { it.id == icon.id }).performClick()
    }

    /** A premium pass that has not expired, as a purchase stores it. */
    private fun makePremium() {
        store.collection("users").document(uid).update(mapOf("androidPremiumPassProductId" to "premium-pass",
            "androidPremiumExpiredAt" to Timestamp(Date(System.currentTimeMillis() + 86_400_000))))
        store.collection("users/$uid/userPurchases").document().set(mapOf("status" to "Purchased",
            "product" to mapOf("id" to "premium-pass", "productType" to mapOf("type" to "OneTime", "expirationDate" to 1_900_000_000_000))))
    }

    /** Answers the file chooser the app has opened with a PDF of [pages] pages. */
    private fun pick(activity: Activity, pdf: String, pages: Int) {
        awaitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(makeSamplePdf(pdf, pages)))
    }

    /** Starts the app and imports a 3-page PDF into My PDF, whose detail then opens. */
    private fun importPdf(): MainActivity {
        val activity = launch()
        tap(text(R.string.bottom_navigation_bookshelf_title))
        tap(text(R.string.bookshelf_type_my_pdf))
        tap(text(R.string.bookshelf_mypdf_add_pdf))
        pick(activity, "workbook.pdf", pages = 3)
        return activity
    }

    /** users/{uid}/userMaterials/u-{id} for materials/{id}, as material-createUserMaterial writes it. */
    private fun shelve(id: String, type: String, subType: String, shortTitle: String, visible: Boolean = true) {
        val format = if (subType == "previous") "als" else "pls"
        val sheet = if (format == "pls") mapOf("plsId" to "ls-$id")
            else mapOf("alsId" to "ls-$id", "title" to shortTitle, "numberOfProblems" to 1, "perfectScore" to 2, "hideExplanationBeforeGrade" to false)
        val material = store.collection("materials").document(id)
        material.set(mapOf("type" to type, "subType" to subType, "authority" to "free", "title" to shortTitle,
            "shortTitle" to shortTitle, "isVisible" to true, "metadata" to mapOf("section" to math, "publisher" to "Orzo Press", "school" to mapOf("id" to "s1", "name" to "Hana High"),
                "schoolExamType" to mapOf("type" to "firstMidterm", "order" to 1)),
            "contents" to mapOf("format" to format, "depth" to 1, "contents" to sheet, "${format}Ids" to listOf("ls-$id"))))
        store.collection("users/$uid/userMaterials").document("u-$id").set(mapOf("materialId" to id, "materialReference" to material,
            "type" to type, "subType" to subType, "progress" to emptyMap<String, Any>(), "isVisible" to visible, "createdAt" to Timestamp.now()))
    }

    // Each tab lists only the visible materials (a deleted one stays hidden, and one whose
    // material was removed is left out), and a textbook deleted from its detail leaves its tab
    // while another stays.
    @Test
    fun shelvesHideDeletedMaterialsAndTheDetailDeletesOne() {
        shelve("csat-1", "examPaper", "previous", "CSAT Math")
        shelve("csat-2", "examPaper", "previous", "CSAT Gone", visible = false)
        shelve("school-1", "examPaper", "school", "School Math")
        shelve("school-2", "examPaper", "school", "School Gone", visible = false)
        shelve("tb-1", "textbook", "orzoOriginal", "Algebra")
        shelve("tb-2", "textbook", "orzoOriginal", "Geometry")
        shelve("tb-3", "textbook", "orzoOriginal", "Textbook Gone", visible = false)
        shelve("csat-3", "examPaper", "previous", "CSAT Removed")
        shelve("school-3", "examPaper", "school", "School Removed")
        shelve("tb-4", "textbook", "orzoOriginal", "Textbook Removed")
        listOf("csat-3", "school-3", "tb-4").forEach { store.collection("materials").document(it).delete() }

        launch()
        tap(text(R.string.bottom_navigation_bookshelf_title))
        await("CSAT Math")
        tap(text(R.string.bookshelf_type_school_exam_paper))
        await("School Math")
        tap(text(R.string.bookshelf_type_textbook))
        await("Geometry")
        await("Orzo Press") // the textbook's publisher
        listOf("CSAT Gone", "School Gone", "Textbook Gone").forEach(::awaitGone)

        tap("Algebra")
        await(text(R.string.material_detail_move_viewer))
        tapHeaderEnd(bottom = 48) // the header's delete button
        await(text(R.string.material_detail_delete_message))
        tap(text(R.string.confirm))
        await("Geometry")
        awaitGone("Algebra")
    }

    // A premium user links a PDF+ pack to an imported PDF without an explanation of its own,
    // sees it on the detail, opens it with the pack's answers and sets its page offset from the PLS
    // viewer's PDF+ menu.
    @Test
    fun aLinkedPackShowsOnTheDetailAndItsPageOffsetIsSetFromTheViewer() {
        makePremium()
        BackendStandIn.putFile("https://files.example/answer-pack.pdf", samplePdfBytes(3))
        store.collection("pdfExtensions").document("ext-1").set(mapOf("title" to "Answer Pack", "isVisible" to true, "pageCount" to 3,
            "explanationPdfUrl" to "https://files.example/answer-pack.pdf"))
        store.collection("pdfExtensions/ext-1/pdfProblems").document("p-1").set(mapOf("textbookPageNumber" to 2, "explanationPageNumber" to 1))
        AlgoliaStandIn.load("prd_pdf_extensions", listOf(buildJsonObject {
            put("objectID", "ext-1"); put("path", "pdfExtensions/ext-1"); put("title", "Answer Pack"); put("shortTitle", "Pack")
            put("section", buildJsonObject { put("code", "math"); put("name", "Math") }); put("publisher", "Orzo Press"); put("isVisible", JsonPrimitive(true))
        }))

        importPdf()
        tap(text(R.string.material_detail_pdf_plus_button_connect)) // on the imported PDF's detail, which opens
        awaitUntil { windowNodes().any { SemanticsActions.SetText in it.config } }
        windowNodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("Answer"))
        Thread.sleep(700) // the search runs once the input has rested 500 ms, and clears any pick made before
        tapInDialog("Answer Pack")
        awaitUntil { windowNodes().any { it.config.getOrElseNullable(SemanticsProperties.Selected) { null } == true } }
        tapInDialog(text(R.string.pdf_plus_search_connection))
        await(text(R.string.material_detail_pdf_plus_button_modify))
        await("Answer Pack")

        tap(text(R.string.material_detail_move_viewer))
        await("1/3")
        awaitUntil { windowViews(ORZOPDFCanvasViewForORZO::class.java).isNotEmpty() } // the page has rendered
        // The pack's answers open beside the page (a second pager), and its page info is offered:
        // the info button left of the navigator's, in the top bar's actions.
        val pagers = { compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.ScrollToIndex)).fetchSemanticsNodes().size }
        val shown = pagers()
        tap(text(R.string.pls_viewer_navigator_tab_explanation))
        awaitUntil { pagers() > shown }
        tapHeaderEnd(bottom = 34, fromEnd = 3)
        await("1P 정답")
        tapHeaderEnd(bottom = 34) // the PDF+ menu, at the viewer's top bar end
        tap(text(R.string.pls_viewer_option_pdf_extension_page_offset))
        tapInDialog(text(R.string.pdf_plus_page_offset_no))
        tapInDialog(text(R.string.pdf_plus_page_offset_forward))
        tapInDialog(text(R.string.pdf_plus_page_offset_detail_done))
        val userPDFExtensionId = store.collection("users/$uid/textbooks").get().result.documents.single().getString("userPDFExtensionId")!!
        awaitUntil {
            store.collection("users/$uid/userPDFExtensions").document(userPDFExtensionId).get().result.get("pdfPageDelta") == -1L
        }
    }

    // A premium user asks for a pack for a PDF with no explanation of its own from the PLS
    // viewer. Matching asks for the explanation each time, picking it stores the request with both
    // files, and its status opens from the PDF+ menu.
    @Test
    fun aLinkRequestAsksForTheExplanationAndStoresBothFiles() {
        makePremium()
        AlgoliaStandIn.load("prd_pdf_extensions", emptyList()) // no pack for this PDF
        val activity = importPdf()
        tap(text(R.string.material_detail_move_viewer))
        await("1/3")
        tapHeaderEnd(bottom = 34) // the PDF+ menu
        tap(text(R.string.pls_viewer_option_pdf_extension_modify))
        tapInDialog(text(R.string.pdf_plus_find_no_textbook_result))
        tapInDialog(text(R.string.pdf_plus_search_manually_auto_matching))
        tapInDialog(text(R.string.pdf_plus_need_to_explanation_ok))
        pick(activity, "answers.pdf", pages = 2)
        tapInDialog(text(R.string.confirm)) // the new request's status
        val textbook = store.collection("users/$uid/textbooks").get().result.documents.single()
        assertNotNull(textbook.getString("requestedTextbookPDFURL"))
        assertNotNull(textbook.getString("requestedExplanationPDFURL"))
        tapHeaderEnd(bottom = 34)
        tap(text(R.string.pls_viewer_option_pdf_extension_link))
        awaitUntil { windowNodes().any { it.shows(text(R.string.pdf_plus_link_request_remove)) } }
    }
}
