/*
 * Streams the problem questions for a list of user exam paper ids as one list.
 */
package kr.bradelio.orzocsat.domain.repository

import kotlinx.coroutines.flow.Flow
import kr.bradelio.orzocsat.domain.model.ProblemQuestion

interface QuestionRepository {
    fun getUserExamPapersProblemsQuestions(
        userExamPaperIds: List<String>
    ): Flow<List<ProblemQuestion>>
}
