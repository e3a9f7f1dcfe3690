/*
 * Reports a completed Google Play Billing purchase to a backend endpoint, authenticated with a
 * freshly refreshed Firebase ID token. The public completePurchase gets the token on the IO
 * dispatcher, then calls the private overload, which posts the purchase as JSON with a bearer
 * header and throws on any status other than 200. Both layers wrap their work in runCatching, so
 * callers receive a Result instead of an exception.
 */
package kr.bradelio.orzocsat.usecase.services

import com.android.billingclient.api.Purchase
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.ktor.client.HttpClient
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kr.bradelio.orzocsat.domain.model.PurchaseInfo

@Deprecated(message = "UseCase로 정의해주세요.")
class ReceiptService @Inject constructor(
  private val auth: FirebaseAuth,
  private val crashlytics: FirebaseCrashlytics,
  private val httpClient: HttpClient
) {
  companion object {
    const val PURCHASE_COMPLETE = "googleInAppPurchase/completePurchase"
  }

  suspend fun completePurchase(newPurchase: Purchase): Result<Unit> = runCatching {
    withContext(Dispatchers.IO) {
      // getIdToken(true) forces a refresh; a signed-out user or a null token becomes a failure
      // with the message invalid token.
      val idToken = auth.currentUser?.getIdToken(true)?.await()?.token ?: throw Exception("invalid token")
      // getOrThrow unwraps the inner Result so its failure propagates into the outer runCatching.
      completePurchase(idToken, newPurchase).getOrThrow()
    }
  }

  private suspend fun completePurchase(idToken : String, purchaseInfo: Purchase): Result<Unit> = runCatching {
    withContext(Dispatchers.IO) {
      val response: HttpResponse = httpClient.post("https://api.service-gateway.example/$PURCHASE_COMPLETE") {
        bearerAuth(idToken)
        contentType(ContentType.Application.Json)
        setBody(convertPurchaseInfoToData(purchaseInfo))
      }
      // Only exactly 200 counts as success, so a 201 or 204 response is treated as a failure.
      if (response.status != HttpStatusCode.OK) {
        throw Exception(response.status.description)
      } else {
        response.status.description
      }
    }
  }

  private fun convertPurchaseInfoToData (purchase: Purchase) : PurchaseInfo {
    return PurchaseInfo.create(purchase).also {
      // The converted purchase's string form is logged to Crashlytics before it is sent.
      crashlytics.log(it.toString())
    }
  }
}
