/*
 * Asks the backend to create a payment request URL for a product, sent with the student name and
 * phone number, and wraps the outcome in a Result. The work runs on the IO dispatcher. It fetches
 * an ID token from the signed-in user, posts the form with that token as bearer auth, and treats
 * only HTTP 200 as success.
 */
package kr.bradelio.orzocsat.usecase.purchase

import com.google.firebase.auth.FirebaseAuth
import io.ktor.client.HttpClient
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.forms.submitForm
import io.ktor.http.HttpStatusCode
import io.ktor.http.parameters
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kr.bradelio.orzocsat.ui.premium.view.SendParentRequestData

class SendParentRequestUseCase @Inject constructor(
    private val auth: FirebaseAuth,
    private val httpClient: HttpClient
) {
    companion object {
        const val ProductId = "productId"
        const val StudentName = "studentName"
        const val PhoneNumber = "phoneNumber"
        const val Platform = "platform"
        const val Android = "android"
        const val SendPurchaseRequest = "purchases/createPaymentRequestURL"
    }

    suspend operator fun invoke(
        sendParentRequestData: SendParentRequestData
    ): Result<Boolean> = withContext(Dispatchers.IO) {
        runCatching {
            // Passing true forces a token refresh. With no signed-in user or no token, the chain
            // yields null, and the thrown exception becomes a failed Result.
            val idToken = auth.currentUser?.getIdToken(true)?.await()?.token ?: throw Exception("invalid token")
            val response = httpClient.submitForm(
                url = "https://api-gateway.example/$SendPurchaseRequest",
                formParameters = parameters {
                    append(ProductId, sendParentRequestData.productId)
                    append(StudentName, sendParentRequestData.studentName)
                    append(PhoneNumber, sendParentRequestData.phoneNumber)
                    append(Platform, Android)
                }
            ) {
                bearerAuth(idToken)
            }
            // Any status other than 200 fails with the status description, including other 2xx
            // codes. Otherwise the Result holds true.
            if (response.status != HttpStatusCode.OK) throw Exception(response.status.description)
            true
        }
    }
}
