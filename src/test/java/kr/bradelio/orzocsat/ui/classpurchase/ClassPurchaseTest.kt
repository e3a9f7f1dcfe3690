/*
 * Opens ClassMaterialPurchaseViewModel with the purchase info JSON-encoded in its launch bundle.
 * It follows one paid material from loading the product, through issuing a payment URL, to the
 * purchase being recorded. The payment is completed outside the model, by posting the amount to
 * the issued URL's complete endpoint with the student's ID token. Between steps, the model's state
 * is polled with awaitUntil because each step finishes asynchronously.
 */
package kr.bradelio.orzocsat.ui.classpurchase

import androidx.core.os.bundleOf
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.serialization.json.Json
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId
import kr.bradelio.orzocsat.testing.HiltTestActivity
import kr.bradelio.orzocsat.testing.StandInServers
import kr.bradelio.orzocsat.testing.awaitUntil
import kr.bradelio.orzocsat.ui.classpurchase.navigation.ClassMaterialPurchaseInfo
import kr.bradelio.orzocsat.ui.classpurchase.viewmodel.ClassMaterialProductUiState
import kr.bradelio.orzocsat.ui.classpurchase.viewmodel.ClassMaterialPurchaseUiState
import kr.bradelio.orzocsat.ui.classpurchase.viewmodel.ClassMaterialPurchaseViewModel
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kr.bradelio.orzocsat.testing.signInNewStudent

@RunWith(RobolectricTestRunner::class)
class ClassPurchaseTest {
    /**
     * Passed in with the purchase info and expected back, equal, on the IsPurchased state.
     */
    private val classroom = OrganizationClassroomId("org-1", "room-1")

    @Before
    fun setUp() {
        StandInServers.start()
        signInNewStudent()
        FirebaseFirestore.getInstance().collection("products").document("product-1")
            .set(mapOf("title" to "Calculus drills", "sellerId" to "tutor-1", "price" to 15000))
    }

    private fun materialPurchase(): ClassMaterialPurchaseViewModel {
        val info = ClassMaterialPurchaseInfo(
            productId = "product-1", price = 15000, tutorNickname = "Kim", organizationName = "Academy",
            materialId = "material-1", organizationClassroomId = classroom, materialTitle = "Calculus drills",
        )
        // The info is carried as a JSON string under the key class_material_info.
        return HiltTestActivity.launch(bundleOf("class_material_info" to Json.encodeToString(ClassMaterialPurchaseInfo.serializer(), info)))
            .viewModel(ClassMaterialPurchaseViewModel::class.java)
    }

    /**
     * Returns only the HTTP status code. The amount goes as a decimal form field, so 15000 is sent
     * as "15000".
     */
    private fun pay(url: String, amount: Long): Int {
        val token = FirebaseAuth.getInstance().currentUser!!.getIdToken(true).result.token!!
        val request = Request.Builder().url("$url/complete")
            .header("Authorization", "Bearer $token")
            .post(FormBody.Builder().add("amount", amount.toString()).build())
            .build()
        return OkHttpClient().newCall(request).execute().use { it.code }
    }

    // The order is shown from the payment server, the payment page is issued, and the
    // material counts as bought only once that page has been paid in full.
    @Test
    fun paidMaterialIsPurchasedOnlyAfterThePaymentIsCompleted() {
        val model = materialPurchase()
        awaitUntil("product loaded") { model.productUiState.value is ClassMaterialProductUiState.Success }
        // All four fields must match. The title and price are the same in the passed info and in
        // the product document, so either source meets the check.
        assertEquals(
            ClassMaterialProductUiState.Success(tutorName = "Kim", organizationName = "Academy", title = "Calculus drills", price = 15000),
            model.productUiState.value
        )

        model.getPurchaseURL()
        awaitUntil("payment page issued") { model.purchaseURL != null }
        val url = model.purchaseURL!!
        // Handing the URL off clears purchaseURL. The URL was copied above, so it can still be
        // paid.
        model.movePurchaseURLComplete()
        assertEquals(null, model.purchaseURL)

        // Issuing the payment URL alone must not count as a purchase.
        assertTrue(model.purchaseProductUiState !is ClassMaterialPurchaseUiState.IsPurchased)
        // Paying the full 15000 must return HTTP 200.
        assertEquals(200, pay(url, 15000))
        // No call is made to the model after paying. It has to notice the completed payment by
        // itself.
        awaitUntil("purchase recorded") { model.purchaseProductUiState is ClassMaterialPurchaseUiState.IsPurchased }
        val purchased = model.purchaseProductUiState as ClassMaterialPurchaseUiState.IsPurchased
        assertEquals("material-1", purchased.materialId)
        assertEquals(classroom, purchased.organizationClassroomId)
        assertTrue(purchased.price == 15000)
    }
}
