package kr.bradelio.orzocsat.usecase

import com.google.firebase.auth.FirebaseAuth
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.http.HttpStatusCode
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kr.bradelio.orzocsat.domain.model.Product

/**
 * Reads a sellable product (title, seller and the current price) from the payment server, for the
 * class material and class content purchase dialogs.
 */
class GetPaymentProductUseCase @Inject constructor(
    private val auth: FirebaseAuth,
    private val httpClient: HttpClient
) {
    /**
     * Every failure, including a non-OK status, comes back as a failed Result.
     */
    suspend operator fun invoke(productId: String): Result<Product> = withContext(Dispatchers.IO) {
        runCatching {
            val idToken = auth.currentUser?.getIdToken(true)?.await()?.token ?: throw Exception("invalid token")

            val response = httpClient.get {
                url(getURL(productId))
                bearerAuth(idToken)
            }

            if (response.status != HttpStatusCode.OK) {
                throw Exception(response.status.description)
            }
            response.body<Product>()
        }
    }

    private companion object {
        fun getURL(productId: String) = "https://api-gateway.example/purchases/products/$productId"
    }
}
