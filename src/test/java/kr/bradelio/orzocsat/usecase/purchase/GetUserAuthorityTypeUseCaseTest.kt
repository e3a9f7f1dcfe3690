/*
 * Maps the userPurchases documents of a signed-in student to a UserAuthority through
 * GetUserAuthorityTypeUseCase, built by hand over FirestoreUserPurchaseRepository without Hilt.
 * purchase() writes one Purchased document per product, and authority() blocks for the first
 * result the use case emits for a product id. Authority depends on the product type, and a missing
 * purchase or user yields a failed Result.
 */
package kr.bradelio.orzocsat.usecase.purchase

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kr.bradelio.orzocsat.data.repository.FirestoreUserPurchaseRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kr.bradelio.orzocsat.testing.signInNewStudent

// The user's authority from users/{uid}/userPurchases, as the launch computes it.
@RunWith(RobolectricTestRunner::class)
class GetUserAuthorityTypeUseCaseTest {
    private val auth = FirebaseAuth.getInstance()
    private val store = FirebaseFirestore.getInstance()
    private val useCase = GetUserAuthorityTypeUseCase(FirestoreUserPurchaseRepository(auth, store))

    @Before
    fun signIn() {
        signInNewStudent()
    }

    /**
     * productType is Any because it is either a map of type details or a bare type string.
     */
    private fun purchase(productId: String, productType: Any) {
        store.collection("users/${auth.uid}/userPurchases").document().set(
            mapOf("product" to mapOf("id" to productId, "productType" to productType), "status" to "Purchased")
        )
    }

    private fun authority(productId: String) = runBlocking { useCase(productId).first() }

    @Test
    fun authorityFollowsTheProductType() {
        purchase("monthly", mapOf("type" to GetUserAuthorityTypeUseCase.autoRenewableSubscription, "durationInMonth" to 1))
        purchase("yearly", mapOf("type" to GetUserAuthorityTypeUseCase.autoRenewableSubscription, "durationInMonth" to 12))
        purchase("pass", mapOf("type" to "OneTime", "expirationDate" to 1_900_000_000_000))
        purchase("lifetime", "NonConsumable")
        // Under these rules a 1-month auto-renewable subscription is PREMIUM_MONTH, a 12-month one
        // and a OneTime pass are both PREMIUM_PASS, and a bare NonConsumable type gives FREE.
        assertEquals(UserAuthority.PREMIUM_MONTH, authority("monthly").getOrThrow())
        assertEquals(UserAuthority.PREMIUM_PASS, authority("yearly").getOrThrow())
        assertEquals(UserAuthority.PREMIUM_PASS, authority("pass").getOrThrow())
        assertEquals(UserAuthority.FREE, authority("lifetime").getOrThrow())
    }

    @Test
    fun noPurchaseOrNoUserIsAFailure() {
        // No document exists for this id, and after signing out there is no user, so both cases
        // fail.
        assertTrue(authority("monthly").isFailure)
        auth.signOut()
        assertTrue(authority("monthly").isFailure)
    }
}
