/*
 * Posts a like or unlike for a whole question and returns the outcome as a Result, without an
 * answer id in the path. invoke refreshes the Firebase ID token, sends a POST with isLike and the
 * current time as query parameters, and runs it on the injected client. Any thrown exception, such
 * as a missing user or a non-200 status, is caught by runCatching and returned as a failure.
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
import kr.bradelio.orzocsat.util.extension.toDateString

class UpdateProblemQuestionLikeUseCase @Inject constructor(
    private val auth: FirebaseAuth,
    private val httpClient: HttpClient,
) {
    suspend operator fun invoke(
        questionId: Question.Id,
        isLiked: Boolean,
    ): Result<Unit> {
        return runCatching {
            // getIdToken(true) forces a refresh. If no user is signed in, or the token comes back
            // null, the call fails with "invalid token" before any network request.
            val token = auth.currentUser?.getIdToken(true)?.await()?.token ?: throw Exception("invalid token")
            HttpStatement(
                builder = HttpRequestBuilder().apply {
                    url(getURL(questionId))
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
                // Any status other than 200 fails, with the status description as its message, so
                // a 201 or 204 reply is also reported as a failure.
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
        ): String {
            // questionId is inserted through its toString, so the path segment is whatever
            // Question.Id renders as.
            return "https://backend.example/questions/$questionId/like"
        }
    }
}
