package kr.bradelio.orzocsat.ui.premium

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.text.SimpleDateFormat
import java.util.Locale
import kr.bradelio.orzocsat.data.dto.FireStoreCoupon
import kr.bradelio.orzocsat.domain.model.Coupon
import kr.bradelio.orzocsat.domain.model.Profile
import kr.bradelio.orzocsat.domain.model.StudentGrade
import kr.bradelio.orzocsat.domain.model.UserData
import kr.bradelio.orzocsat.testing.HiltTestActivity
import kr.bradelio.orzocsat.testing.StandInServers
import kr.bradelio.orzocsat.testing.awaitUntil
import kr.bradelio.orzocsat.ui.premium.view.SendParentRequestData
import kr.bradelio.orzocsat.ui.premium.viewmodel.PremiumViewModel
import kr.bradelio.orzocsat.ui.premium.viewmodel.PresentContext
import kr.bradelio.orzocsat.ui.premium.viewmodel.SendParentRequestAlert
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kr.bradelio.orzocsat.testing.signInNewStudent

// The paywall through PremiumViewModel as Hilt creates it, on the stand-ins.
@RunWith(RobolectricTestRunner::class)
class PremiumViewModelTest {
    private val auth = FirebaseAuth.getInstance()
    private val store = FirebaseFirestore.getInstance()
    /**
     * The product id also serves as the Firestore document id of the seeded product.
     */
    private val pass = "kr.bradelio.orzocsat.android.premium.2023pass"

    @Before
    fun setUp() {
        StandInServers.start()
        signInNewStudent()
        store.collection("products").document(pass).set(mapOf("title" to "ORZO Pass", "sellerId" to "orzo", "price" to 99000))
    }

    private fun viewModel() = HiltTestActivity.launch().viewModel(PremiumViewModel::class.java)

    @Test
    fun paywallUrlCarriesGradeGroupExpiryAndCoupon() {
        val viewModel = viewModel()
        // The time of day is parsed, but only the date 2030-01-31 reaches the URL as
        // premiumExpiredAt.
        val expiry = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse("2030-01-31 10:00")
        // Of these values, the promotion name and the 2030-01-01T00:00:00Z string are the ones the
        // expected URL carries, as couponPromotion and couponExpiredAt.
        val coupon = Coupon(
            Coupon.Id("c1"), "Coupon", "Discount", 24, FireStoreCoupon.Promotion("welcomePremiumDiscount", "premium"),
            true, "", "2030-01-01T00:00:00Z", "2029-12-31T00:00:00Z",
        )
        // With HIGH3 and ALS_VIEWER, the URL gets studentGrade=high3 and showHideButton=true,
        // followed by the expiry and the coupon fields.
        viewModel.updateUserData(UserData(profile = Profile(studentGrade = StudentGrade.HIGH3)), expiry, PresentContext.ALS_VIEWER, coupon)
        // The URL is built asynchronously, so the test waits until it is non-empty.
        awaitUntil("paywall url") { viewModel.premiumPaymentPageUrl.isNotEmpty() }
        assertEquals(
            "https://paywall.example/premium?platform=android&studentGrade=high3&isInReview=false&group=default" +
                "&linkVersion=1.0&showHideButton=true&premiumExpiredAt=2030-01-31" +
                "&couponPromotion=welcomePremiumDiscount&couponExpiredAt=2030-01-01T00:00:00Z",
            viewModel.premiumPaymentPageUrl,
        )

        // With no user data, expiry or coupon and the HOME context, the grade appears as the
        // literal null, and every optional parameter is dropped.
        viewModel.updateUserData(null, null, PresentContext.HOME, null)
        // The wait is for showHideButton to disappear, because the URL is non-empty from the first
        // call.
        awaitUntil("home url") { !viewModel.premiumPaymentPageUrl.contains("showHideButton") }
        assertEquals(
            "https://paywall.example/premium?platform=android&studentGrade=null&isInReview=false&group=default&linkVersion=1.0",
            viewModel.premiumPaymentPageUrl,
        )
    }

    @Test
    fun parentRequestCreatesAPaymentLinkWithoutMakingTheUserPremium() {
        val viewModel = viewModel()
        viewModel.sendParentRequest(SendParentRequestData(pass, "Kim", "010-1234-5678"))
        // The alert leaves Idle once the request is answered, and only then is it checked for
        // Success.
        awaitUntil("request answered") { viewModel.alertState != SendParentRequestAlert.Idle }
        assertEquals(SendParentRequestAlert.Success, viewModel.alertState)
        val purchases = store.collection("users/${auth.uid}/userPurchases").get().result.documents
        // The request must not produce any purchase with status Purchased for the user.
        assertFalse(purchases.any { it.get("status") == "Purchased" })
        assertTrue(!viewModel.isLoading)
    }
}
