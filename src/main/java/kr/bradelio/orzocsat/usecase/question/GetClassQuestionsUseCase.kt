package kr.bradelio.orzocsat.usecase.question

import com.google.firebase.auth.FirebaseAuth
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.http.HttpStatusCode
import javax.inject.Inject
import kotlinx.coroutines.tasks.await
import kr.bradelio.orzocsat.ui.question.view.ProblemQuestionState
import kr.bradelio.orzocsat.ui.question.view.QuestionFilter

/**
 * Reads one page of class questions. A page is the pair (isEndOfList, questions); key is the id of
 * the last question already shown, and null asks for the first page.
 */
class GetClassQuestionsUseCase @Inject constructor(
    private val auth: FirebaseAuth,
    private val httpClient: HttpClient,
) {
    /**
     * Questions of the filter's organization, narrowed to its classroom when one is selected.
     */
    suspend operator fun invoke(
        filter: QuestionFilter,
        key: String?,
    ): Pair<Boolean, List<ProblemQuestionState>> = getQuestions(
        organizationId = filter.organizationId,
        classroomId = filter.classroomId,
        problemId = null,
        key = key,
    )

    /**
     * Questions asked about one problem inside an organization.
     */
    suspend operator fun invoke(
        problemId: String,
        organizationId: String,
        key: String?,
    ): Pair<Boolean, List<ProblemQuestionState>> = getQuestions(
        organizationId = organizationId,
        classroomId = null,
        problemId = problemId,
        key = key,
    )

    /**
     * Unlike the other question use cases this throws instead of returning a Result, because the
     * paging source turns a thrown error into LoadResult.Error. Null parameters are left out of
     * the query string.
     */
    private suspend fun getQuestions(
        organizationId: String?,
        classroomId: String?,
        problemId: String?,
        key: String?,
    ): Pair<Boolean, List<ProblemQuestionState>> {
        // A forced refresh, as in the other question use cases; no signed-in user fails with
        // "invalid token".
        val idToken = auth.currentUser?.getIdToken(true)?.await()?.token ?: throw Exception("invalid token")

        val httpResponse = httpClient.get {
            url(GET_CLASS_QUESTIONS_URL)
            parameter("organizationId", organizationId)
            parameter("classroomId", classroomId)
            parameter("problemId", problemId)
            parameter("startAfter", key)
            bearerAuth(idToken)
        }

        if (httpResponse.status != HttpStatusCode.OK) {
            throw Exception(httpResponse.status.description)
        }

        val response: GetClassQuestionsResponse = httpResponse.body()
        return response.isEndOfList to response.questions.map { it.toProblemQuestionState() }
    }

    private companion object {
        const val GET_CLASS_QUESTIONS_URL = "https://api-gateway.example/problemQuestions"
    }
}
