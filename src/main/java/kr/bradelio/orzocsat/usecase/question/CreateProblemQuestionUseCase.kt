/*
 * Sends a multipart form, built from the given parameter with the Android context, as an
 * authenticated POST to the problem-question endpoint, and reports the outcome as a Result. The
 * Firebase ID token is fetched before the form is built, so a signed-in user is required; any
 * status other than OK becomes a failure carrying the status description.
 */
package kr.bradelio.orzocsat.usecase.question

import android.content.Context
import com.google.firebase.auth.FirebaseAuth
import io.ktor.client.HttpClient
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpStatusCode
import javax.inject.Inject
import kotlinx.coroutines.tasks.await

class CreateProblemQuestionUseCase @Inject constructor(
    private val auth: FirebaseAuth,
    private val httpClient: HttpClient,
    private val context: Context
) {
    suspend operator fun invoke(param: CreateProblemQuestionRequestParam.Class) = runCatching {
        // Passing true forces a token refresh on every call, so a stale cached token is never
        // sent; no user or no token ends in a failure.
        val idToken = auth.currentUser?.getIdToken(true)?.await()?.token ?: throw Exception("invalid token")
        val formData = param.toFormData(context)

        val httpResponse = httpClient.post {
            setBody(MultiPartFormDataContent(formData))
            url("https://api-gateway.example/$CREATE_PROBLEM_QUESTION")
            bearerAuth(idToken)
        }

        // Only 200 counts as success; for example, 201 Created would still become a failure.
        when (httpResponse.status) {
            HttpStatusCode.OK -> Unit
            else -> throw Exception(httpResponse.status.description)
        }
    }

    private companion object {
        const val CREATE_PROBLEM_QUESTION = "problemQuestions"
    }
}
