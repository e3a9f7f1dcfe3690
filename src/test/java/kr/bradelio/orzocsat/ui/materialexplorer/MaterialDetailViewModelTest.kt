/*
 * These tests check MaterialDetailViewModel's add and start actions. Each signs in a new student,
 * seeds the material "tb-math", launches a HiltTestActivity with that id as ARG_MATERIAL_ID and
 * takes the view model from it. The test waits for the material to load, calls addMaterial or
 * startMaterial, and polls the view model's navigation fields. It finally lists the user's
 * userMaterials collection to check that exactly one entry for "tb-math" was written.
 */
package kr.bradelio.orzocsat.ui.materialexplorer

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.domain.model.ORZOMaterialType
import kr.bradelio.orzocsat.testing.HiltTestActivity
import kr.bradelio.orzocsat.testing.awaitUntil
import kr.bradelio.orzocsat.ui.materialexplorer.navigation.ARG_MATERIAL_ID
import kr.bradelio.orzocsat.ui.materialexplorer.viewmodels.MaterialDetailViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kr.bradelio.orzocsat.testing.signInNewStudent

// The detail dialog's material, "add" and "add and start", through its view model.
@RunWith(RobolectricTestRunner::class)
class MaterialDetailViewModelTest {
    private val store = FirebaseFirestore.getInstance()
    private val auth = FirebaseAuth.getInstance()

    @Before
    fun setUp() {
        signInNewStudent()
        MaterialExplorerTestData.seedMaterial(store, "tb-math")
    }

    private fun detail(): MaterialDetailViewModel {
        val activity = HiltTestActivity.launch(bundleOf(ARG_MATERIAL_ID to "tb-math"))
        val model = activity.viewModel(MaterialDetailViewModel::class.java)
        // Collects material in the model's own scope, so the flow has a subscriber while the test
        // polls its value.
        model.viewModelScope.launch { model.material.collect {} }
        awaitUntil("material loaded") { model.material.value?.title == "tb-math" }
        return model
    }

    /**
     * Each userMaterials document maps to its materialId. Comparing with a one-element list also
     * checks that no duplicate entry was written.
     */
    private fun userMaterialIds() =
        store.collection("users/${auth.uid}/userMaterials").get().result.documents.map { it.getString("materialId") }

    @Test
    fun addPutsTheMaterialOnTheShelf() {
        val model = detail()
        model.addMaterial(fromHome = false)
        // After a plain add, gridTypeToMove is set to TEXTBOOK, the shelf the snackbar leads to.
        awaitUntil("snackbar to the textbook shelf") { model.gridTypeToMove == ORZOMaterialType.TEXTBOOK }
        assertEquals(listOf("tb-math"), userMaterialIds())
    }

    @Test
    fun startAddsTheMaterialAndHandsItToTheViewer() {
        val model = detail()
        model.startMaterial(fromHome = true)
        awaitUntil("user material to open") { model.userMaterialToMove != null }
        // The !! cannot fail here, because the wait above returned only once userMaterialToMove
        // was non-null.
        assertEquals("tb-math", model.userMaterialToMove!!.materialId)
        assertEquals(listOf("tb-math"), userMaterialIds())
    }
}
