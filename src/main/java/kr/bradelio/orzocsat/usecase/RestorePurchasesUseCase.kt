/*
 * Restores the user's purchases by querying them from the billing manager, getting a
 * force-refreshed Firebase ID token, and then completing every purchase at the same time through
 * CompletePurchaseUseCase.
 */
package kr.bradelio.orzocsat.usecase

import com.android.billingclient.api.Purchase
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kr.bradelio.orzocsat.util.manager.BillingClientManager
import javax.inject.Inject

class RestorePurchasesUseCase @Inject constructor(
    private val auth: FirebaseAuth,
    private val billingClientManager: BillingClientManager,
    private val completePurchaseUseCase: CompletePurchaseUseCase,
) {
    /**
     * If no user is signed in or the token comes back null, invoke throws an exception rather than
     * returning a failed Result.
     */
    suspend operator fun invoke(): Result<Unit> = withContext(Dispatchers.IO) {
        val purchases = billingClientManager.queryPurchases()

        // get firebase auth id token
        val idToken = auth.currentUser?.getIdToken(true)?.await()?.token
            ?: throw Exception("invalid token")

        restorePurchases(purchases, idToken)
    }

    private suspend fun restorePurchases(
        purchases: List<Purchase>,
        idToken: String
    ): Result<Unit> = coroutineScope {
        // Each purchase completes in its own async task, and all are awaited even when one fails.
        // The first failure in list order is returned, and an empty purchase list returns success.
        purchases.map { purchase ->
            async { completePurchaseUseCase(idToken, purchase) }
        }.awaitAll().firstOrNull { it.isFailure } ?: Result.success(Unit)
    }
}
