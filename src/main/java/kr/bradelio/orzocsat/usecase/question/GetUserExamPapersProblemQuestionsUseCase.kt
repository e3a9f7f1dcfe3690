/*
 * Turns the repository's stream of question records for the given user IDs into a stream of UI
 * states, wrapping each record in the same order.
 */
package kr.bradelio.orzocsat.usecase.question

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import kr.bradelio.orzocsat.domain.repository.QuestionRepository
import kr.bradelio.orzocsat.ui.question.view.ProblemQuestionState

class GetUserExamPapersProblemQuestionsUseCase @Inject constructor(
    private val questionRepository: QuestionRepository
) {
    operator fun invoke(userLSIds: List<String>): Flow<List<ProblemQuestionState>> {
        return questionRepository.getUserExamPapersProblemsQuestions(userLSIds)
            .mapLatest { it.map { ProblemQuestionState(it) } }
    }
}
