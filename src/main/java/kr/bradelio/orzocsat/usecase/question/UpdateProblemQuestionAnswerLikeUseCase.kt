/*
 * Posts a like or unlike for one answer of a question and returns the outcome as a Result. invoke
 * gets a freshly refreshed Firebase ID token, builds a POST to the answer's like URL with the like
 * flag and the current time as query parameters, and runs it on the injected client. Any
 * exception, including a missing user or a non-200 reply, becomes Result.failure.
 */
package kr.bradelio.orzocsat.usecase.question

import com.google.firebase.auth.FirebaseAuth
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.tasks.await
import java.util.Date
import javax.inject.Inject
import kr.bradelio.orzocsat.domain.model.Question
import kr.bradelio.orzocsat.domain.model.QuestionAnswer
import kr.bradelio.orzocsat.util.extension.toDateString

class UpdateProblemQuestionAnswerLikeUseCase @Inject constructor(
    private val auth: FirebaseAuth,
    private val httpClient: HttpClient,
) {
    suspend operator fun invoke(
        questionId: Question.Id,
        answerId: QuestionAnswer.Id,
        isLiked: Boolean,
    ): Result<Unit> {
        return runCatching {
            // With no signed-in user or a null token, this fails with "invalid token" before any
            // request is sent.
            val token = auth.currentUser?.getIdToken(true)?.await()?.token ?: throw Exception("invalid token")
            HttpStatement(
                builder = HttpRequestBuilder().apply {
                    url(getURL(questionId, answerId))
                    // Query parameters are added to the URL parsed on the line above, giving for
                    // example ?isLike=true&requestedAt=... on the like path.
                    url {
                        parameters.apply {
                            append("isLike", isLiked.toString())
                            append(
                                "requestedAt",
                                Date().toDateString(DATE_FORMAT_ISO_8601),
                            )
                        }
                    }
                    bearerAuth(token)
                    method = HttpMethod.Post
                },
                client = httpClient,
            ).execute().run {
                // Only exactly 200 counts as success. A 404 fails with the message "Not Found",
                // and a 204 also fails.
                if (status != HttpStatusCode.OK) {
                    throw Exception(status.description)
                }
            }
        }
    }

    private companion object {
        const val DATE_FORMAT_ISO_8601 = "yyyy-MM-dd'T'HH:mm:ssZ"

        fun getURL(
            questionId: Question.Id,
            answerId: QuestionAnswer.Id,
        ): String {
            return "https://backend.example/questions/$questionId/answers/$answerId/like"
        }
    }
}
