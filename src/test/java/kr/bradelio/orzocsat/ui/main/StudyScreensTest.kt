package kr.bradelio.orzocsat.ui.main

import android.os.SystemClock
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.testing.StandInServers
import kr.bradelio.orzocsat.testing.awaitStepping
import kr.bradelio.orzocsat.testing.launchMainActivity
import kr.bradelio.orzocsat.testing.loadedWebViewUrls
import kr.bradelio.orzocsat.testing.signInStudentWithMathShelf
import kr.bradelio.orzocsat.ui.bookshelf.ShadowPdfRenderer
import kr.bradelio.orzocsat.ui.bookshelf.ShadowPdfRendererPage
import kr.bradelio.orzocsat.ui.bookshelf.samplePdfBytes
import kr.bradelio.orzocsat.ui.main.view.MainActivity
import kr.bradelio.orzocsat.ui.materialexplorer.MaterialExplorerTestData
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import standin.algolia.AlgoliaStandIn
import standin.backend.BackendStandIn

/** The study screens reached through MainActivity as a user taps to them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp", shadows = [ShadowPdfRenderer::class, ShadowPdfRendererPage::class])
class StudyScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val store get() = FirebaseFirestore.getInstance()
    private val uid get() = FirebaseAuth.getInstance().uid!!
    private val math = mapOf("section" to mapOf("code" to "math", "name" to "Math"))

    @Before
    fun setUp() {
        StandInServers.start()
        StandInServers.clear()
        signInStudentWithMathShelf()
    }

    /**
     * Starts MainActivity past the splash, then taps [tab] in the bottom bar. The clock moves only
     * when told: the looping loading animations would keep an auto-advancing clock from idling.
     */
    private fun launchAt(tab: Int): ActivityController<MainActivity> {
        compose.mainClock.autoAdvance = false
        return compose.launchMainActivity().also { tap(context.getString(tab)) }
    }

    private fun awaitUntil(condition: () -> Boolean) = compose.awaitStepping(condition)

    private fun await(text: String) = awaitUntil { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    private fun tap(text: String) {
        await(text)
        compose.onAllNodes(hasText(text)).onFirst().performClick()
    }

    private fun doc(path: String) = store.collection(path.substringBeforeLast('/')).document(path.substringAfterLast('/'))

    private fun seed(path: String, vararg fields: Pair<String, Any>) = doc(path).set(mapOf(*fields))

    /** A one-sheet CSAT paper (materials/csat-1 → examPapers/e1 with one multiple-choice problem). */
    private fun seedCsatPaper() {
        seed(
            "materials/csat-1", "type" to "examPaper", "subType" to "previous", "authority" to "free", "isVisible" to true,
            "title" to "2024 CSAT Math", "shortTitle" to "CSAT Math", "description" to "The whole 2024 paper", "metadata" to math,
            "contents" to mapOf(
                "format" to "als", "depth" to 1, "alsIds" to listOf("e1"),
                "contents" to mapOf("alsId" to "e1", "title" to "2024 CSAT Math", "numberOfProblems" to 1, "perfectScore" to 2, "hideExplanationBeforeGrade" to false),
            ),
        )
        val page = mapOf("type" to "oneColumn", "pageNumber" to 1, "contents" to listOf(mapOf("type" to "problem", "id" to "p1")),
            "positions" to mapOf("p1" to mapOf("section" to "center", "sectionIndex" to 0)))
        seed("examPapers/e1", "title" to "2024 CSAT Math", "shortTitle" to "CSAT Math", "pages" to listOf(page), "contents" to page["contents"]!!)
        seed("problems/p1", "examPaperId" to "e1", "problemNumber" to 1, "type" to "multipleChoice", "answer" to "3", "score" to 2, "imageURL" to "")
    }

    /** users/{uid}/userMaterials/{id} as material-createUserMaterial writes it. */
    private fun seedUserMaterial(id: String, materialId: String, type: String, subType: String) = seed(
        "users/$uid/userMaterials/$id", "materialId" to materialId, "materialReference" to doc("materials/$materialId"),
        "type" to type, "subType" to subType, "progress" to emptyMap<String, Any>(), "userLSIds" to emptyList<Any>(), "applyCount" to 0,
        "isVisible" to true, "isFavorite" to false, "createdAt" to Timestamp.now(), "updatedAt" to Timestamp.now(),
    )

    /** The paper's sheet on the shelf, opened before: users/{uid}/userExamPapers/ue1 and its user problem. */
    private fun seedShelvedCsatSheet() {
        seedUserMaterial("um1", "csat-1", "examPaper", "previous")
        doc("users/$uid/userMaterials/um1").update("progress", mapOf("e1" to mapOf("userALSId" to "ue1", "userScore" to null)))
        seed("users/$uid/userExamPapers/ue1", "examPaperRef" to doc("examPapers/e1"), "applyCount" to 0, "totalElapsedSeconds" to 0, "userMaterialId" to "um1")
        seed("users/$uid/userProblems/up1", "problemRef" to doc("problems/p1"), "problemId" to "p1", "userExamPaperId" to "ue1",
            "isGraded" to false, "isVisible" to true, "elapsedSeconds" to 0, "reviewNoteTags" to listOf(mapOf("code" to "wrong", "name" to "Wrong", "emoji" to "x")))
    }

    /** Closes, by its 32 dp close button, the premium popup that the viewer opens over itself for a user without premium. */
    private fun closePremiumPopup() {
        val close = with(compose.density) { IntSize(32.dp.roundToPx(), 32.dp.roundToPx()) }
        val button = hasClickAction() and hasAnyAncestor(isDialog()) and SemanticsMatcher("is $close") { it.size == close }
        awaitUntil { compose.onAllNodes(button).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(button).performClick()
    }

    // The curated feed, and an article opening in its web dialog.
    @Test
    fun homeFeedOpensAnArticle() {
        val now = Timestamp.now()
        fun curated(id: String, vararg fields: Pair<String, Any>) = seed("curatedContents/$id", "os" to listOf("android"),
            "isVisible" to true, "createdAt" to now, "updatedAt" to now, *fields)
        curated("c1", "type" to "materials", "subType" to "type1", "title" to "New papers", "priority" to 2, "materialIds" to listOf("csat-1"))
        curated("c2", "type" to "articles", "title" to "Read this", "priority" to 1, "articleIds" to listOf("a1"))
        seedCsatPaper()
        seed("articles/a1", "title" to "Study tips", "colorType" to "Type1", "detailURL" to "https://files.example/a1.html", "isVisible" to true)

        launchAt(R.string.bottom_navigation_home_title)
        listOf("New papers", "CSAT Math", "Read this", "Study tips").forEach(::await)
        tap("Study tips")
        awaitUntil { "https://files.example/a1.html" in loadedWebViewUrls() }
    }

    // A Home banner's app link opens Explore on its tab; the Home tab then brings Home back, and the others still switch.
    @Test
    fun homeBannerOpensExploreAndTheTabsStillSwitch() {
        val now = Timestamp.now()
        seed("curatedContents/c1", "os" to listOf("android"), "isVisible" to true, "createdAt" to now, "updatedAt" to now,
            "type" to "banners", "subType" to "type1", "title" to "Banners", "priority" to 1)
        seed("banners/b1", "title" to "Textbook week", "colorType" to "Type1", "action" to "orzo://materialExplorer?menu=textbook",
            "isVisible" to true, "os" to listOf("Android"), "openDate" to Timestamp(now.seconds - 60, 0), "closeDate" to Timestamp(now.seconds + 3600, 0))
        MaterialExplorerTestData.seedSearchFilters(store)

        launchAt(R.string.bottom_navigation_home_title)
        tap("Textbook week")
        fun tab(title: Int) = hasText(context.getString(title)) and SemanticsMatcher.keyIsDefined(SemanticsProperties.Selected)
        fun awaitTab(title: Int) = awaitUntil { compose.onAllNodes(tab(title) and isSelected()).fetchSemanticsNodes().isNotEmpty() }
        awaitTab(R.string.bottom_navigation_material_explorer_title)
        await(context.getString(R.string.material_explorer_filter_textbook))
        compose.onNode(tab(R.string.bottom_navigation_home_title)).performClick()
        awaitTab(R.string.bottom_navigation_home_title)
        await("Textbook week")
        compose.onNode(tab(R.string.bottom_navigation_bookshelf_title)).performClick()
        awaitTab(R.string.bottom_navigation_bookshelf_title)
        compose.onNode(tab(R.string.bottom_navigation_home_title)).performClick()
        awaitTab(R.string.bottom_navigation_home_title)
    }

    // The explorer's grid from the search index, and a card's detail dialog.
    @Test
    fun explorerGridOpensAMaterialDetail() {
        MaterialExplorerTestData.seedSearchFilters(store)
        AlgoliaStandIn.load("prd_materials", listOf(MaterialExplorerTestData.csat("csat-1", 1, "math")))
        seedCsatPaper()

        launchAt(R.string.bottom_navigation_material_explorer_title)
        tap("csat-1")
        listOf("2024 CSAT Math", "The whole 2024 paper", context.getString(R.string.start)).forEach(::await)
    }

    // A shelved paper's detail, its sheet opening in the ALS viewer with the answer marks, and its page time
    // counting on after the app is left and come back to, and grading showing the results, here of a problem whose
    // review-note tag has no icon.
    @Test
    fun bookshelfPaperOpensInTheALSViewerAndIsGraded() {
        seedCsatPaper()
        seedShelvedCsatSheet()

        val activity = launchAt(R.string.bottom_navigation_bookshelf_title)
        tap("CSAT Math")
        await("1 problems")
        tap(context.getString(R.string.material_detail_move_viewer))
        await("No. 1")
        closePremiumPopup()
        tap("3")
        awaitUntil { compose.onAllNodes(hasText("3") and isOn()).fetchSemanticsNodes().isNotEmpty() }
        // The viewer's app bar starts collapsed: the drawing toolbar's 48 × 24 dp tab (an unlabelled chevron) opens it.
        val tab = with(compose.density) { IntSize(48.dp.roundToPx(), 24.dp.roundToPx()) }
        compose.onNode(hasClickAction() and SemanticsMatcher("is $tab") { it.size == tab }).performClick()
        val time = Regex("\\d\\d:\\d\\d")
        fun pageTime() = compose.onAllNodes(SemanticsMatcher("shows a time") { node ->
            node.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().any { time.matches(it.text) }
        }).fetchSemanticsNodes().map { it.config[SemanticsProperties.Text].single().text }.max()
        val opened = pageTime()
        awaitUntil { pageTime() > opened } // the viewer, resumed as the popup closed, counts the page's time
        activity.pause().resume()
        val resumedAt = pageTime()
        awaitUntil { pageTime() > resumedAt }
        tap(context.getString(R.string.exam_paper_view_action_button_will_grade))
        await(context.getString(R.string.als_viewer_grading_alert_message))
        compose.onNode(hasText(context.getString(R.string.als_viewer_grading_alert_title)) and hasClickAction() and hasAnyAncestor(isDialog())).performClick()
        await(context.getString(R.string.grade_result_title))
        await(context.getString(R.string.grade_result_sticky_header_problem_review_note_tag))
    }

    // The ALS viewer's error path: a sheet whose contents fail to load (its problem names no paper) shows the viewer's error
    // dialog, and the viewer resuming (as the premium popup closes) before any page times loaded does not end the app.
    @Test
    fun aSheetWhoseContentsFailToLoadShowsTheViewersErrorDialog() {
        seedCsatPaper()
        doc("problems/p1").update("examPaperId", "gone")
        seedShelvedCsatSheet()

        launchAt(R.string.bottom_navigation_bookshelf_title)
        tap("CSAT Math")
        tap(context.getString(R.string.material_detail_move_viewer))
        closePremiumPopup()
        val later = SystemClock.uptimeMillis() + 2_000 // the viewer resumes, and its timer would tick
        awaitUntil { SystemClock.uptimeMillis() >= later }
        await(context.getString(R.string.error_message_unknown))
    }

    // A shelved PDF textbook opens in the PLS viewer on its downloaded PDF.
    @Test
    fun bookshelfTextbookOpensInThePLSViewer() {
        val pdf = "https://files.example/textbooks/math.pdf"
        BackendStandIn.putFile(pdf, samplePdfBytes(3))
        seed("textbookTemplates/tb1", "title" to "Math Workbook", "shortTitle" to "Workbook", "publisher" to "ORZO", "isVisible" to true, "downloadLink" to pdf)
        seed(
            "materials/tbm", "type" to "textbook", "subType" to "linked", "authority" to "free", "isVisible" to true,
            "title" to "Math Textbook", "shortTitle" to "Math Book", "metadata" to math,
            "contents" to mapOf("format" to "pls", "depth" to 1, "contents" to mapOf("plsId" to "tb1", "numberOfPages" to 3), "plsIds" to listOf("tb1")),
        )
        seedUserMaterial("um2", "tbm", "textbook", "linked")

        launchAt(R.string.bottom_navigation_bookshelf_title)
        tap(context.getString(R.string.bookshelf_type_textbook))
        tap("Math Book")
        tap(context.getString(R.string.material_detail_move_viewer))
        listOf("Workbook", "1/3").forEach(::await)
    }
}
