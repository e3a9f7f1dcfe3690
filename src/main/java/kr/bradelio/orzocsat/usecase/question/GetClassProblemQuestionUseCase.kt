package kr.bradelio.orzocsat.usecase.question

import com.google.firebase.auth.FirebaseAuth
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.http.HttpStatusCode
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await
import kr.bradelio.orzocsat.domain.model.Question
import kr.bradelio.orzocsat.ui.question.view.ProblemQuestionAnswerState
import kr.bradelio.orzocsat.ui.question.view.ProblemQuestionState

class GetClassProblemQuestionUseCase @Inject constructor(
    private val auth: FirebaseAuth,
    private val httpClient: HttpClient,
) {
    /**
     * Emits the question and its answers once per collection. Failures are thrown into the flow,
     * so the caller wraps it with asResult.
     */
    operator fun invoke(
        id: Question.Id,
    ): Flow<Pair<ProblemQuestionState, List<ProblemQuestionAnswerState>>> = flow {
        val idToken = auth.currentUser?.getIdToken(true)?.await()?.token ?: throw Exception("invalid token")

        val httpResponse = httpClient.get {
            url(getURL(id))
            bearerAuth(idToken)
        }

        if (httpResponse.status != HttpStatusCode.OK) {
            throw Exception(httpResponse.status.description)
        }

        val response: GetClassProblemQuestionResponse = httpResponse.body()
        val question = response.questionItem.toQuestionItem()
        // Every answer is told who asked and whether an answer was already accepted, which
        // decides if it can still be accepted.
        val answers = response.answerItems.map { answerItem ->
            answerItem.toAnswerItem(
                questionUserId = question.question.from.userId,
                isQuestionAccepted = question.acceptState == ProblemQuestionState.AcceptState.ACCEPTED,
            )
        }

        emit(question to answers)
    }

    private companion object {
        fun getURL(questionId: Question.Id) = "https://api-gateway.example/problemQuestions/${questionId.id}"
    }
}
