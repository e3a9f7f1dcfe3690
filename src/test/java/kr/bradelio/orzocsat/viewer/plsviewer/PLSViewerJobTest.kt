/*
 * Opens a class textbook in the PLS viewer and checks the PDF download, the resume position,
 * explanation paging, per-page handwriting saved to Firestore, PDF+ page offsets and the
 * explanation lock. setUp resets auth and Firestore, starts the test servers and signs in a new
 * student. It then registers the textbook and answer PDFs under their URLs and writes the template
 * plus the user's textbook record that references it. openViewer passes the mode as JSON under
 * "pls_viewer_mode", keeps three UI state flows collected and waits until both the viewer and its
 * page are in Success. The last test builds modes in place and needs no viewer.
 */
package kr.bradelio.orzocsat.viewer.plsviewer

import android.graphics.PointF
import androidx.core.net.toFile
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kr.bradelio.orzocsat.domain.model.LearningSheetMetadata
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId
import kr.bradelio.orzocsat.domain.model.pdfExtension.UserPDFExtension
import kr.bradelio.orzocsat.testing.HiltTestActivity
import kr.bradelio.orzocsat.testing.StandInServers
import kr.bradelio.orzocsat.testing.awaitUntil
import kr.bradelio.orzocsat.ui.bookshelf.samplePdfBytes
import kr.bradelio.orzocsat.usecase.UserMaterialInfo
import kr.bradelio.orzocsat.util.manager.adapters.LogContentInfo
import kr.bradelio.orzocsat.util.manager.adapters.UserStudyLogType
import kr.bradelio.orzocsat.viewer.component.drawing.DrawingContent
import kr.bradelio.orzocsat.viewer.component.drawing.DrawingHistory
import kr.bradelio.orzocsat.viewer.component.drawing.HistoryTravelerAction
import kr.bradelio.orzocsat.viewer.component.drawing.ORZOInk
import kr.bradelio.orzocsat.viewer.component.drawing.ORZOStroke
import kr.bradelio.orzocsat.viewer.plsviewer.view.PLSViewerMode
import kr.bradelio.orzocsat.viewer.plsviewer.view.isExplanationLocked
import kr.bradelio.orzocsat.viewer.plsviewer.viewmodel.PLSExplanationUiState
import kr.bradelio.orzocsat.viewer.plsviewer.viewmodel.PLSPageUiState
import kr.bradelio.orzocsat.viewer.plsviewer.viewmodel.PLSViewerUiState
import kr.bradelio.orzocsat.viewer.plsviewer.viewmodel.UserPLSViewerViewModel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStandIn

// Reading a textbook through the PLS viewer's view model as Hilt creates it, on the Firestore, Auth and file stand-ins.
@RunWith(RobolectricTestRunner::class)
internal class PLSViewerJobTest {
    private val auth = FirebaseAuth.getInstance()
    private val store = FirebaseFirestore.getInstance()
    private val textbookUrl = "https://files.example/textbooks/math.pdf"
    private val answerUrl = "https://files.example/textbooks/math-answer.pdf"
    /**
     * Kept as a field so the downloaded file can be compared with it byte for byte.
     */
    private val textbookPdf = pdf(pages = 3)
    private val mode = PLSViewerMode.ClassTextbook(
        userPLSId = "ut1",
        contentInfo = LogContentInfo(OrganizationClassroomId("org", "room"), "tb1", "ut1", null, "Math"),
    )

    // Robolectric has no native PdfDocument, so the PDFs are written as bytes.
    private fun pdf(pages: Int): ByteArray = samplePdfBytes(pages)

    @Before
    fun setUp() {
        // Both are cleared so that each test begins with no accounts and no documents.
        FirebaseAuth.clearForTest()
        FirebaseFirestore.clearForTest()
        StandInServers.start()
        // In this stub, creating the account also signs it in before returning, so auth.uid is
        // already set in the paths below.
        auth.createUserWithEmailAndPassword("student@example.com", "secret-1")
        // These bytes are what the template's download and answer-sheet links resolve to.
        BackendStandIn.putFile(textbookUrl, textbookPdf)
        BackendStandIn.putFile(answerUrl, pdf(pages = 2))
        val textbook = store.collection("textbookTemplates").document("tb1")
        textbook.set(
            mapOf(
                "title" to "Math", "shortTitle" to "Math", "publisher" to "ORZO", "isVisible" to true,
                "downloadLink" to textbookUrl, "answerSheetLink" to answerUrl,
            )
        )
        // lastShownPageIndex 1 is the page the viewer is expected to reopen at.
        store.collection("users/${auth.uid}/textbooks").document("ut1").set(
            mapOf(
                "userId" to auth.uid, "textbookId" to "tb1", "textbookReference" to textbook, "isVisible" to true,
                "lastShownPageIndex" to 1, "lastShownExplanationPageIndex" to 0,
            )
        )
    }

    private fun <T> HiltTestActivity.collect(flow: StateFlow<T>) {
        lifecycleScope.launch { flow.collect {} }
    }

    private fun openViewer(): UserPLSViewerViewModel {
        // The key must be the one the viewer reads its mode from. encodeToString with the
        // PLSViewerMode type argument uses the base type's serializer.
        val activity = HiltTestActivity.launch(bundleOf("pls_viewer_mode" to Json.encodeToString<PLSViewerMode>(mode)))
        val viewer = activity.viewModel(UserPLSViewerViewModel::class.java)
        activity.collect(viewer.plsViewerUiState)
        activity.collect(viewer.plsPageUiState)
        activity.collect(viewer.plsExplanationUiState)
        awaitUntil("opened") { viewer.plsViewerUiState.value is PLSViewerUiState.Success }
        awaitUntil("page loaded") { viewer.plsPageUiState.value is PLSPageUiState.Success }
        return viewer
    }

    @Test
    fun readATextbookWithItsExplanationAndHandwriting() {
        val viewer = openViewer()
        val opened = viewer.plsViewerUiState.value as PLSViewerUiState.Success
        // The PDF is downloaded into the app's pdf folder and the sheet reopens where it was left.
        assertArrayEquals(textbookPdf, opened.fileUri.toFile().readBytes())
        assertTrue(opened.availablePDFExplanation)
        assertEquals(1, viewer.currentTextbookPageIndex.value)

        viewer.onExplanationToggleButtonClicked()
        assertTrue(viewer.isExplanationShowing)
        awaitUntil("explanation") { viewer.plsExplanationUiState.value is PLSExplanationUiState.Success }
        viewer.onNavigatorExplanationClicked(1)
        // The answer PDF has 2 pages, so index 1 is its last page.
        assertEquals(1, viewer.currentExplanationPageIndex.value)

        val line = ORZOStroke(ORZOInk(color = 0xFF0000), PointF(1f, 2f)).apply { stroke(PointF(30f, 40f)) }
        // PDFPage(1) ties the stroke to textbook page 1, which is the key it then appears under in
        // drawings.
        viewer.updateDrawing(HistoryTravelerAction.REDO, DrawingHistory(DrawingHistory.Action.ADD, DrawingContent.PDFPage(1), listOf(line)))
        assertEquals(listOf(line), viewer.drawings.value[1]!!.strokes)
        // Leaving the page saves its drawing; the next page starts blank.
        viewer.onTextbookPageChanged(2)
        awaitUntil("next page") { viewer.drawings.value[2] != null }
        assertTrue(viewer.drawings.value[2]!!.strokes.isEmpty())
        val pages = "users/${auth.uid}/textbooks/ut1/pages"
        // The page document id is the user textbook id and the page index joined by an underscore,
        // so page 1 of ut1 becomes ut1_1.
        awaitUntil("drawing saved") { store.collection(pages).document("ut1_1").get().result.exists() }

        val reopened = openViewer()
        // The fresh view model has to read the stroke back from the saved page document.
        awaitUntil("drawing restored") { reopened.drawings.value[1]?.strokes == listOf(line) }
    }

    @Test
    fun pageOffsetsOfALinkedPDFPlusPack() {
        val viewer = openViewer()
        // Without a PDF+ link the answer page follows the textbook page, 1-based.
        assertEquals(2, viewer.getPDFExtensionAnswerPageNumber())
        // Starting from page index 1, the deltas give 1 + 1 − 3 = −1 before clamping.
        viewer.currentUserPDFExtension.value = UserPDFExtension(
            UserPDFExtension.ID("ext1"), "pack", null, "ut1", pdfPageDelta = -3, explanationPageDelta = 2,
        )
        // A delta before the first page is clamped to the first answer page.
        assertEquals(1, viewer.getPDFExtensionAnswerPageNumber())
        viewer.onNavigatorTextbookClicked(5)
        // Page index 5 gives 5 + 1 − 3 = 3. Choosing a page from the navigator also closes it.
        assertEquals(3, viewer.getPDFExtensionAnswerPageNumber())
        assertFalse(viewer.isNavigatorShowing)
    }

    @Test
    fun aPremiumExplanationIsLockedOnlyForAnExpiredUser() {
        val info = UserMaterialInfo(userStudyType = UserStudyLogType.PLS)
        val metadata = LearningSheetMetadata.PLSMetadata(plsId = "tb1")
        fun material(isExpired: Boolean, isPremiumPDFExplanation: Boolean) =
            PLSViewerMode.ORZOMaterial("um1", metadata, emptyMap(), isExpired, isPremiumPDFExplanation, info)
        // The explanation is locked only when the material is both expired and has a premium
        // explanation.
        assertTrue(material(isExpired = true, isPremiumPDFExplanation = true).isExplanationLocked())
        assertFalse(material(isExpired = false, isPremiumPDFExplanation = true).isExplanationLocked())
        assertFalse(material(isExpired = true, isPremiumPDFExplanation = false).isExplanationLocked())
        // A class textbook mode is never locked.
        assertFalse(mode.isExplanationLocked())
    }
}
