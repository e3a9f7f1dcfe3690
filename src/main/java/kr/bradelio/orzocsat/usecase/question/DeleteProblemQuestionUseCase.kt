/*
 * Deletes a question by sending an authenticated DELETE to the question's URL, and returns
 * Result<Unit>. The steps are fetching a refreshed token, sending the request, then checking the
 * status. runCatching captures exceptions instead of throwing them to the caller.
 */
package kr.bradelio.orzocsat.usecase.question

import com.google.firebase.auth.FirebaseAuth
import io.ktor.client.HttpClient
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.delete
import io.ktor.client.request.url
import io.ktor.http.HttpStatusCode
import javax.inject.Inject
import kotlinx.coroutines.tasks.await
import kr.bradelio.orzocsat.domain.model.Question

class DeleteProblemQuestionUseCase @Inject constructor(
    private val auth: FirebaseAuth,
    private val httpClient: HttpClient
) {
    suspend operator fun invoke(questionId: Question.Id) = runCatching {
        val idToken = auth.currentUser?.getIdToken(true)?.await()?.token ?: throw Exception("invalid token")

        val httpResponse = httpClient.delete {
            url(getURL(questionId))
            bearerAuth(idToken)
        }

        // Only 200 OK counts as success; for example, a 404 yields a failure whose message is the
        // status description.
        when (httpResponse.status) {
            HttpStatusCode.OK -> Unit
            else -> throw Exception(httpResponse.status.description)
        }
    }

    private companion object {
        fun getURL(questionId: Question.Id) = "https://api-gateway.example/questions/$questionId"
    }
}
