/*
 * Runs the restore-purchase flow of SettingsViewModel, and the receipt post of
 * CompletePurchaseUseCase, for a newly signed-in student after StandInServers.start(). The restore
 * test polls the view model until it reaches a final state, and the receipt test calls the use
 * case directly with a hand-built Play purchase. Both tests finish by checking that
 * users/{uid}/userPurchases is still empty.
 */
package kr.bradelio.orzocsat.ui.settings

import com.android.billingclient.api.Purchase
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kr.bradelio.orzocsat.data.di.KtorModule
import kr.bradelio.orzocsat.testing.HiltTestActivity
import kr.bradelio.orzocsat.testing.StandInServers
import kr.bradelio.orzocsat.testing.awaitUntil
import kr.bradelio.orzocsat.ui.settings.viewmodel.RestorePurchaseState
import kr.bradelio.orzocsat.ui.settings.viewmodel.SettingsViewModel
import kr.bradelio.orzocsat.usecase.CompletePurchaseUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kr.bradelio.orzocsat.testing.signInNewStudent

// Restore purchases through SettingsViewModel as Hilt creates it, and the receipt post the
// restore makes for each Play purchase.
@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest {
    private val auth = FirebaseAuth.getInstance()
    private val store = FirebaseFirestore.getInstance()

    @Before
    fun setUp() {
        StandInServers.start()
        signInNewStudent()
    }

    @Test
    fun restoreWithNoStorePurchasesEndsWithoutGrantingAnything() {
        val viewModel = HiltTestActivity.launch().viewModel(SettingsViewModel::class.java)
        viewModel.restorePurchase()
        // The wait ends on any state that is neither Idle nor Loading, so a failed restore also
        // ends it, and the assert below then tells which state was reached.
        awaitUntil("restore finished") {
            viewModel.restorePurchaseState.value.let { it != RestorePurchaseState.Idle && it != RestorePurchaseState.Loading }
        }
        assertEquals(RestorePurchaseState.CompletedRestorePurchase, viewModel.restorePurchaseState.value)
        // With no store purchases found, nothing is written to userPurchases.
        assertTrue(store.collection("users/${auth.uid}/userPurchases").get().result.isEmpty)
        // initRestorePurchaseState is what returns the view model to Idle after a finished
        // restore.
        viewModel.initRestorePurchaseState()
        assertEquals(RestorePurchaseState.Idle, viewModel.restorePurchaseState.value)
    }

    @Test
    fun restorePostsEachReceiptWithoutGrantingAnything() {
        // This is a Play purchase in JSON; Purchase parses its fields, and its purchaseToken
        // "token-1" becomes the id of the receipt document checked below.
        val json = """{"orderId":"GPA.1","packageName":"kr.bradelio.orzocsat","productId":"kr.bradelio.orzocsat.android.premium.2023pass",""" +
            """"purchaseTime":1700000000000,"purchaseState":0,"purchaseToken":"token-1","acknowledged":false}"""
        // getIdToken(true) fetches a new ID token, which the use case sends along with the
        // receipt.
        val token = auth.currentUser!!.getIdToken(true).result.token!!
        // The use case is built by hand, not through Hilt, with the HTTP client that KtorModule
        // provides.
        val useCase = CompletePurchaseUseCase(FirebaseCrashlytics.getInstance(), KtorModule.provideKtorHttpClient())
        assertTrue(runBlocking { useCase(token, Purchase(json, "signature")) }.isSuccess)
        assertTrue(store.collection("users/${auth.uid}/googlePlayReceipts").document("token-1").get().result.exists())
        // The receipt is stored under its purchase token, while userPurchases stays empty, so
        // posting a receipt grants nothing by itself.
        assertTrue(store.collection("users/${auth.uid}/userPurchases").get().result.isEmpty)
    }
}
