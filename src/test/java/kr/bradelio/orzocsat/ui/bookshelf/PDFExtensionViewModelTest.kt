package kr.bradelio.orzocsat.ui.bookshelf

import androidx.core.os.bundleOf
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kr.bradelio.orzocsat.testing.HiltTestActivity
import kr.bradelio.orzocsat.testing.StandInServers
import kr.bradelio.orzocsat.testing.awaitUntil
import kr.bradelio.orzocsat.ui.bookshelf.navigation.ARG_PDF_EXTENSION_ID
import kr.bradelio.orzocsat.ui.bookshelf.navigation.ARG_USER_TEXTBOOK_EXTENSION_ID
import kr.bradelio.orzocsat.ui.bookshelf.navigation.ARG_USER_TEXTBOOK_ID
import kr.bradelio.orzocsat.ui.bookshelf.viewmodel.PDFExtensionOffsetModifyDialogViewModel
import kr.bradelio.orzocsat.ui.bookshelf.viewmodel.PDFExtensionSearchDialogViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// J24: link an extension to a user's PDF, then set its page offset.
@RunWith(RobolectricTestRunner::class)
class PDFExtensionViewModelTest {
    private val store = FirebaseFirestore.getInstance()
    private lateinit var uid: String

    @Before
    fun seed() {
        StandInServers.start()
        FirebaseAuth.clearForTest()
        FirebaseFirestore.clearForTest()
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("plus@example.com", "secret-1")
        uid = FirebaseAuth.getInstance().uid!!
        store.collection("users/$uid/textbooks").document("ut-1").set(mapOf("userId" to uid, "isVisible" to true))
        store.collection("pdfExtensions").document("ext-1").set(mapOf("title" to "Answers", "isVisible" to true, "pageCount" to 40))
        store.collection("pdfExtensions/ext-1/pdfProblems").document("p-1")
            .set(mapOf("textbookPageNumber" to 5, "explanationPageNumber" to 2))
    }

    private fun field(path: String, name: String): Any? =
        store.collection(path.substringBeforeLast("/")).document(path.substringAfterLast("/")).get().result.get(name)

    @Test
    fun linkThenAdjustOffset() {
        val activity = HiltTestActivity.launch(bundleOf(ARG_USER_TEXTBOOK_ID to "ut-1"))
        val search = activity.viewModel(PDFExtensionSearchDialogViewModel::class.java)
        var linked = false
        search.requestLinkPDFExtension("ext-1") { linked = true }
        awaitUntil("linked") { linked && field("users/$uid/textbooks/ut-1", "userPDFExtensionId") != null }
        val userPDFExtensionId = field("users/$uid/textbooks/ut-1", "userPDFExtensionId") as String

        val offset = HiltTestActivity.launch(
            bundleOf(
                ARG_USER_TEXTBOOK_ID to "ut-1",
                ARG_PDF_EXTENSION_ID to "ext-1",
                ARG_USER_TEXTBOOK_EXTENSION_ID to userPDFExtensionId,
            )
        ).viewModel(PDFExtensionOffsetModifyDialogViewModel::class.java)
        awaitUntil("first problem page") { offset.firstProblemPageNumbers == (5 to 2) }
        offset.movePage(2)
        offset.updateOffsetPage()
        awaitUntil("offset saved") { (field("users/$uid/userPDFExtensions/$userPDFExtensionId", "pdfPageDelta") as? Number)?.toInt() == -2 }
    }
}
