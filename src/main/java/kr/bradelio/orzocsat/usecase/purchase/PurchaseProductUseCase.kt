package kr.bradelio.orzocsat.usecase.purchase

import com.google.firebase.auth.FirebaseAuth
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.forms.submitForm
import io.ktor.http.HttpStatusCode
import io.ktor.http.parameters
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable

/**
 * Asks the payment server for a web payment page of one product. The returned URL is opened in a
 * browser or shared (for example with a parent); the purchase itself is finished on that page.
 */
class PurchaseProductUseCase @Inject constructor(
    private val auth: FirebaseAuth,
    private val httpClient: HttpClient
) {
    companion object {
        const val ProductId = "productId"
        const val Platform = "platform"
        const val Android = "android"
        const val CreatePaymentURL = "purchases/createPaymentURL"
    }

    @Serializable
    data class PurchaseProductResponse(
        val purchaseURL: String
    )

    suspend operator fun invoke(
        productId: String
    ): Result<String> = withContext(Dispatchers.IO) {
        runCatching {
            // Same token rule as SendParentRequestUseCase: a forced refresh, and no signed-in user
            // gives a failed Result.
            val idToken = auth.currentUser?.getIdToken(true)?.await()?.token ?: throw Exception("invalid token")
            val response = httpClient.submitForm(
                url = "https://api-gateway.example/$CreatePaymentURL",
                formParameters = parameters {
                    append(ProductId, productId)
                    append(Platform, Android)
                }
            ) {
                bearerAuth(idToken)
            }
            if (response.status != HttpStatusCode.OK) throw Exception(response.status.description)
            response.body<PurchaseProductResponse>().purchaseURL
        }
    }
}
