/*
 * Reports a finished billing purchase to the backend and returns success or failure as a Result,
 * running on the IO dispatcher. The Purchase is turned into PurchaseInfo, posted as JSON with the
 * ID token as bearer auth, then logged to Crashlytics. A thrown error or a non-OK status becomes a
 * failed Result.
 */
package kr.bradelio.orzocsat.usecase

import com.android.billingclient.api.Purchase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.ktor.client.HttpClient
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.bradelio.orzocsat.domain.model.PurchaseInfo

class CompletePurchaseUseCase @Inject constructor(
    private val crashlytics: FirebaseCrashlytics,
    private val httpClient: HttpClient
) {
    suspend operator fun invoke(idToken: String, purchase: Purchase): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            val purchaseInfo = PurchaseInfo.create(purchase)
            
            val response = httpClient.post {
                url("https://backend-api.example/$PURCHASE_COMPLETE")
                bearerAuth(idToken)
                contentType(ContentType.Application.Json)
                setBody(purchaseInfo)
            }

            // The log is written once a response arrives and before its status is checked, so
            // rejected submissions are also recorded, but not ones where the post itself threw.
            crashlytics.log(purchaseInfo.toString())
            
            // Only 200 counts as success; any other status, even 201 or 204, fails with that
            // status's description.
            if (response.status != HttpStatusCode.OK) {
                throw Exception(response.status.description)
            }
        }
    }

    companion object {
        const val PURCHASE_COMPLETE = "googleInAppPurchase/completePurchase"
    }
}
