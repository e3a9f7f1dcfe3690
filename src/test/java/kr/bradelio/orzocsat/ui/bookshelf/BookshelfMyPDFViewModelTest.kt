/*
 * Drives BookshelfMyPDFViewModel through HiltTestActivity the way the screen does. It starts from
 * an empty list, imports a generated one-page PDF, renames it, has an explanation refused for lack
 * of space, and deletes the PDF. Each step runs asynchronously, so awaitUntil turns the main
 * looper until the list state shows the step's result. The PdfRenderer shadows let the import read
 * the page count without pdfium.
 */
package kr.bradelio.orzocsat.ui.bookshelf

import android.os.Environment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kr.bradelio.orzocsat.testing.HiltTestActivity
import kr.bradelio.orzocsat.testing.awaitUntil
import kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfMyPDFState
import kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfMyPDFViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs

// Import a PDF, rename it, add an explanation, delete it.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPdfRenderer::class, ShadowPdfRendererPage::class])
class BookshelfMyPDFViewModelTest {
    @Before
    fun signIn() {
        // Auth and Firestore state persists across tests in the JVM, so each test begins with no
        // data and a newly signed-up user.
        FirebaseAuth.clearForTest()
        FirebaseFirestore.clearForTest()
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("pdf@example.com", "secret-1")
    }

    @Test
    fun importRenameAndDelete() {
        val model = HiltTestActivity.launch().viewModel(BookshelfMyPDFViewModel::class.java)
        // onResume loads the list, and a new user has no PDFs, so the state settles on EMPTY.
        model.onResume()
        awaitUntil("empty list") { model.userMyPDFMaterialListState.value == BookshelfMyPDFState.EMPTY }

        var importedId: String? = null
        model.uploadNewMyPDFFile(makeSamplePdf()) { importedId = it }
        // The wait also requires isLoading to be false, so the error is checked only after the
        // import has finished.
        awaitUntil("imported") { model.userMyPDFMaterialListState.value is BookshelfMyPDFState.MyPDFList && !model.isLoading }
        assertNull(model.error)
        // single() asserts that exactly one item exists across all sections.
        val item = (model.userMyPDFMaterialListState.value as BookshelfMyPDFState.MyPDFList)
            .userTextbookBySection.values.flatten().single()
        assertEquals(importedId, item.id)

        // updateMyPDFItemName takes only the new name, so the dialog request must come first to
        // pick the item.
        model.requestNameChangeDialog(item)
        model.updateMyPDFItemName("Renamed")
        awaitUntil("renamed") {
            (model.userMyPDFMaterialListState.value as? BookshelfMyPDFState.MyPDFList)
                ?.userTextbookBySection?.values?.flatten()?.single()?.material?.shortTitle == "Renamed"
        }

        // An explanation that does not fit in the free space is refused with an error.
        val answer = makeSamplePdf("answer.pdf")
        // makeSamplePdf registered plenty of free space just above. This call must come after it,
        // to set 100_000 blocks with none free or available.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 0, 0)
        model.uploadExplanationFile(answer, item)
        awaitUntil("explanation refused") { model.error != null && !model.isLoading }
        model.errorConfirm()

        // The deletion has to return the list to EMPTY, the state seen before the import.
        model.deleteMyPDFFile(item)
        awaitUntil("deleted") { model.userMyPDFMaterialListState.value == BookshelfMyPDFState.EMPTY }
    }
}
