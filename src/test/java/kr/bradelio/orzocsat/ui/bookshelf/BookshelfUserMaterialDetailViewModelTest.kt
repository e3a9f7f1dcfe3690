/*
 * Imports a PDF through BookshelfMyPDFViewModel so that a real user material exists. Then a second
 * HiltTestActivity opens BookshelfUserMaterialDetailViewModel, with the material's id in the
 * launch Bundle, where SavedStateHandle reads it as a route argument. The test checks that the
 * detail shows that material, deletes it there, and confirms that the My PDF list, reloaded, is
 * empty. The two view models share only the Firestore data.
 */
package kr.bradelio.orzocsat.ui.bookshelf

import androidx.core.os.bundleOf
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kr.bradelio.orzocsat.domain.model.UserMyPDFMaterial
import kr.bradelio.orzocsat.testing.HiltTestActivity
import kr.bradelio.orzocsat.testing.awaitUntil
import kr.bradelio.orzocsat.ui.bookshelf.navigation.ARG_USER_MATERIAL_ID
import kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfMyPDFState
import kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfMyPDFViewModel
import kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfUserMaterialDetailViewModel
import kr.bradelio.orzocsat.ui.bookshelf.viewmodel.DeleteUserMaterialUiState
import kr.bradelio.orzocsat.ui.bookshelf.viewmodel.UserMaterialDetailUiState
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Open a user material's detail and delete the material.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPdfRenderer::class, ShadowPdfRendererPage::class])
class BookshelfUserMaterialDetailViewModelTest {
    @Before
    fun signIn() {
        // Clears the JVM-wide Auth and Firestore state and signs up a new user before each test.
        FirebaseAuth.clearForTest()
        FirebaseFirestore.clearForTest()
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("detail@example.com", "secret-1")
    }

    @Test
    fun showsAndDeletesAMaterial() {
        val myPDF = HiltTestActivity.launch().viewModel(BookshelfMyPDFViewModel::class.java)
        var userMaterialId: String? = null
        myPDF.uploadNewMyPDFFile(makeSamplePdf("detail.pdf")) { userMaterialId = it }
        // Only the id from the import callback is needed, so the wait ends as soon as it arrives.
        awaitUntil("imported") { userMaterialId != null }

        val model = HiltTestActivity.launch(bundleOf(ARG_USER_MATERIAL_ID to userMaterialId))
            .viewModel(BookshelfUserMaterialDetailViewModel::class.java)
        // The first state the flow emits must already be Success, or the cast on the next line
        // throws.
        val state = runBlocking { model.userMaterialDetailUiState.first() }
        // The material came from a PDF import, so its detail holds a UserMyPDFMaterial.
        val material = (state as UserMaterialDetailUiState.Success).userMaterial as UserMyPDFMaterial
        assertEquals(userMaterialId, material.id)

        // The confirm dialog is requested before the deletion, the same order the screen uses.
        model.showDeleteConfirmDialog(material)
        model.deleteUserMaterial(material)
        awaitUntil("deleted") { model.deleteUserMaterialUiState == DeleteUserMaterialUiState.Success }
        // The deletion went through the other view model, so onResume has to reload My PDF's list
        // before it can show the change.
        myPDF.onResume()
        awaitUntil("gone from My PDF") { myPDF.userMyPDFMaterialListState.value == BookshelfMyPDFState.EMPTY }
    }
}
