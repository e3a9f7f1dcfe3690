/*
 * Seeds Firestore with a student who belongs to one classroom, a product, and two materials for
 * that classroom. It then drives ClassV2MainViewModel through a paging presenter that keeps its
 * latest snapshot. Each test gets a new model from hub(), which selects the classroom and starts
 * feeding its paging flow into the presenter. Assertions then poll the presenter's items with
 * awaitUntil. The purchase test completes a payment over HTTP, signed with the student's ID token.
 * The filter test changes the search title and the group filter through the model's own calls.
 */
package kr.bradelio.orzocsat.ui.classmain

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.util.Date
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.domain.model.Classroom
import kr.bradelio.orzocsat.testing.HiltTestActivity
import kr.bradelio.orzocsat.testing.StandInServers
import kr.bradelio.orzocsat.testing.awaitUntil
import kr.bradelio.orzocsat.ui.classmain.view.home.ClassMaterialItem
import kr.bradelio.orzocsat.ui.classmain.viewmodel.ClassV2MainViewModel
import kr.bradelio.orzocsat.ui.classmain.viewmodel.GroupFilter
import kr.bradelio.orzocsat.ui.classmain.viewmodel.SelectedClassroom
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kr.bradelio.orzocsat.testing.signInNewStudent

@RunWith(RobolectricTestRunner::class)
class ClassHubTest {
    private val store get() = FirebaseFirestore.getInstance()
    /**
     * The same organization and classroom pair is written on the user and in each material's
     * metadata. That shared pair is what ties the materials to the selected classroom.
     */
    private val classroom = mapOf("organizationId" to "org-1", "classroomId" to "room-1")

    @Before
    fun setUp() {
        StandInServers.start()
        signInNewStudent()
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        store.collection("users").document(uid).set(mapOf("organizationClassroomIds" to listOf(classroom)))
        store.collection("products").document("product-1")
            .set(mapOf("title" to "Timed drills", "sellerId" to "tutor-1", "price" to 15000))
        // The createdAt values set the order. The paid material (2,000 ms) is newer than the free
        // one (1,000 ms), so the paid one is expected first.
        material("free", "Free drills", createdAt = 1_000, extra = emptyMap())
        // Only the paid material has a price, a productId naming the product written above, and a
        // contents timeLimit of 600. The test filter below keeps it because of that time limit.
        material("paid", "Timed drills", createdAt = 2_000,
            extra = mapOf("price" to 15000, "productId" to "product-1", "contents" to mapOf("timeLimit" to 600)))
    }

    private fun material(id: String, title: String, createdAt: Long, extra: Map<String, Any>) {
        // The extra fields are merged over the base ones with map +, so a key in extra replaces
        // the base value.
        store.collection("materials").document(id).set(
            mapOf(
                "title" to title,
                "isVisible" to true,
                "createdAt" to Timestamp(Date(createdAt)),
                "metadata" to mapOf("organizationClassroomIds" to listOf(classroom)),
            ) + extra
        )
    }

    /**
     * Takes in paging data without any UI. The event hook is left empty because only snapshot() is
     * read.
     */
    private class Presenter : PagingDataPresenter<ClassMaterialItem>() {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<ClassMaterialItem>) {}
        val items get() = snapshot().items
    }

    private fun hub(): Pair<ClassV2MainViewModel, Presenter> {
        val model = HiltTestActivity.launch().viewModel(ClassV2MainViewModel::class.java)
        model.onClassroomSelected(SelectedClassroom.SpecificClassRoom(Classroom(id = "room-1", organizationId = "org-1")))
        val presenter = Presenter()
        // collectLatest cancels collecting an older PagingData when a new one arrives. So after a
        // query change, the presenter holds only the newest list.
        model.viewModelScope.launch { model.classMaterials.collectLatest { presenter.collectFrom(it) } }
        return model to presenter
    }

    private fun post(url: String, fields: Map<String, String>): JSONObject {
        // Each request carries the signed-in student's ID token as a bearer header.
        // getIdToken(true) asks for a new token.
        val token = FirebaseAuth.getInstance().currentUser!!.getIdToken(true).result.token!!
        val body = FormBody.Builder().apply { fields.forEach { (k, v) -> add(k, v) } }.build()
        val request = Request.Builder().url(url).header("Authorization", "Bearer $token").post(body).build()
        // Parses the response body as JSON. use closes the response once the body has been read.
        return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()) }
    }

    // The class hub and its gate: the classroom's materials are listed newest first, and a paid material
    // is a product (routed to the purchase dialog) until its payment has been completed.
    @Test
    fun paidMaterialIsAProductUntilItsPaymentIsCompleted() {
        val (_, presenter) = hub()
        awaitUntil("materials listed") { presenter.items.size == 2 }
        assertEquals(listOf("paid", "free"), presenter.items.map { it.materialId })
        assertTrue(presenter.items[0].status is ClassMaterialItem.Status.Product)
        assertTrue(presenter.items[1].status is ClassMaterialItem.Status.Idle)

        val url = post("https://api-gateway.example/purchases/createPaymentURL",
            mapOf("productId" to "product-1", "platform" to "android")).getString("purchaseURL")
        // Completes the issued payment URL with the product's full price of 15000.
        post("$url/complete", mapOf("amount" to "15000"))
        // Reloads the paging source. Without this, the presenter would keep showing the snapshot
        // taken before payment.
        presenter.refresh()
        awaitUntil("purchase seen") {
            presenter.items.size == 2 && presenter.items[0].status !is ClassMaterialItem.Status.Product
        }
    }

    // The search title and the group filters reach the material query: "free" matches one
    // title, and the test filter keeps only time-limited materials.
    @Test
    fun titleSearchAndTestFilterNarrowTheList() {
        val (model, presenter) = hub()
        awaitUntil("materials listed") { presenter.items.size == 2 }

        // The title is first set in the UI state and then pushed into the query. Both calls are
        // made before the list changes.
        model.onSearchTitleUiStateChanged("free")
        model.onQueryTitleFlowChanged()
        awaitUntil("title searched") { presenter.items.map { it.materialId } == listOf("free") }

        // Clearing the title before picking the filter leaves the filter alone to decide. Only
        // "paid" has a timeLimit, so it alone should remain.
        model.onSearchTitleUiStateChanged("")
        model.onQueryTitleFlowChanged()
        model.selectGroupFilter(GroupFilter.TEST)
        awaitUntil("test filter") { presenter.items.map { it.materialId } == listOf("paid") }
    }
}
