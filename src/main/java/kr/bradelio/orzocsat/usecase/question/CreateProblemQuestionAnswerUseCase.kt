/*
 * Sends an answer to a problem question as an authenticated multipart POST and reports the outcome
 * as a Result. It gets a fresh Firebase ID token, builds form parts from whichever request-param
 * variant it receives, and posts them to that question's answers URL with the token as a bearer
 * header.
 */
package kr.bradelio.orzocsat.usecase.question

import android.content.Context
import com.google.firebase.auth.FirebaseAuth
import io.ktor.client.HttpClient
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpStatusCode
import javax.inject.Inject
import kotlinx.coroutines.tasks.await
import kr.bradelio.orzocsat.domain.model.Question

class CreateProblemQuestionAnswerUseCase @Inject constructor(
    private val auth: FirebaseAuth,
    private val httpClient: HttpClient,
    private val context: Context,
) {
    /**
     * Every thrown error, including a signed-out user, a failed token fetch or a rejected status,
     * is caught by runCatching and returned as a failed Result instead of being thrown to the
     * caller.
     */
    suspend operator fun invoke(param: CreateProblemQuestionAnswerRequestParam): Result<Unit> =
        runCatching {
            // Passing true forces a token refresh instead of reusing a cached one; a missing user
            // or a null token fails with "invalid token".
            val token = auth.currentUser?.getIdToken(true)?.await()?.token
                ?: throw Exception("invalid token")
            val url = getUrl(param.questionId)

            val formData = when (param) {
                is CreateProblemQuestionAnswerRequestParam.Text -> param.toFormData()
                is CreateProblemQuestionAnswerRequestParam.Drawing -> param.toFormData(context)
            }

            val statement: HttpStatement = httpClient.preparePost(url) {
                setBody(MultiPartFormDataContent(formData))
                bearerAuth(token)
            }

            val response = statement.execute()
            // Only exactly 200 counts as success, so even a 201 or 204 fails, with the status
            // description as the message.
            if (response.status != HttpStatusCode.OK)
                throw Exception(response.status.description)
        }

    companion object {
        private fun getUrl(questionId: Question.Id): String =
            "https://api-gateway.example/problemQuestions/$questionId/answers"
    }
}
