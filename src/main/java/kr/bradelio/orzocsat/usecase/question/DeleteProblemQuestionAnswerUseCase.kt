/*
 * Deletes one answer of a question by sending an authenticated DELETE to a URL built from both
 * ids, and returns Result<Unit>. A freshly refreshed Firebase ID token is obtained first; without
 * a signed-in user, or on any status other than OK, the Result is a failure.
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
import kr.bradelio.orzocsat.domain.model.QuestionAnswer

class DeleteProblemQuestionAnswerUseCase @Inject constructor(
    private val auth: FirebaseAuth,
    private val httpClient: HttpClient
) {
    suspend operator fun invoke(
        questionId: Question.Id,
        answerId: QuestionAnswer.Id
    ) = runCatching {
        val idToken = auth.currentUser?.getIdToken(true)?.await()?.token ?: throw Exception("invalid token")

        val httpResponse = httpClient.delete {
            url(getURL(questionId, answerId))
            bearerAuth(idToken)
        }

        // The status text becomes the failure message; for example, 204 No Content would count as
        // a failure.
        when (httpResponse.status) {
            HttpStatusCode.OK -> Unit
            else -> throw Exception(httpResponse.status.description)
        }
    }

    private companion object {
        /**
         * Both ids are placed into the path through string templates, so their toString output
         * forms the path segments.
         */
        fun getURL(
            questionId: Question.Id,
            answerId: QuestionAnswer.Id
        ) = "https://api-gateway.example/questions/$questionId/answers/$answerId"
    }
}
