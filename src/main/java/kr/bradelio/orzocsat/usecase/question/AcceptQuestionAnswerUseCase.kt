/*
 * Accepts an answer to a question by posting to a remote endpoint as the signed-in user. invoke
 * gets a fresh ID token, sends the param as JSON with it, and turns any failure into a failed
 * Result.
 */
package kr.bradelio.orzocsat.usecase.question

import com.google.firebase.auth.FirebaseAuth
import io.ktor.client.HttpClient
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.coroutines.tasks.await
import kr.bradelio.orzocsat.domain.model.Question
import kr.bradelio.orzocsat.domain.model.QuestionAnswer
import javax.inject.Inject

class AcceptQuestionAnswerUseCase @Inject constructor(
    private val auth: FirebaseAuth,
    private val httpClient: HttpClient,
) {
    private companion object {
        /**
         * The question id comes first and the answer id second, each through toString.
         */
        fun getURL(
            questionId: Question.Id,
            answerId: QuestionAnswer.Id,
        ): String =
            "https://api-gateway.example/questions/" + questionId.toString() +
                "/answers/" + answerId.toString() + "/accept"
    }
    suspend operator fun invoke(param: AcceptQuestionAnswerParam): Result<Unit> =
        runCatching {
            val currentUser = auth.currentUser
            // Passing true forces a refresh instead of a cached token; with no signed-in user the
            // chain yields null and the next step throws.
            val tokenResult = currentUser
                ?.getIdToken(true)
                ?.await()
            val token = tokenResult?.token
                ?: throw Exception("invalid token")
            val response: HttpResponse = httpClient.request {
                url(getURL(param.questionId, param.answerId))
                bearerAuth(token)
                contentType(ContentType.Application.Json)
                setBody(param)
                method = HttpMethod.Post
            }
            // Only 200 counts as success; any other status, even another 2xx, fails with its
            // description.
            if (response.status != HttpStatusCode.OK) {
                throw Exception(response.status.description)
            }
        }
}
