/*
 * Loads a user's class mock exams for an organization and replaces each exam's score with the one
 * from its exam paper, if it has one. Each exam with a userALSId costs one more repository call,
 * made one after another in list order.
 */
package kr.bradelio.orzocsat.usecase

import javax.inject.Inject
import kr.bradelio.orzocsat.domain.model.UserClassMockExam
import kr.bradelio.orzocsat.domain.repository.UserClassMockExamRepository
import kr.bradelio.orzocsat.domain.repository.UserExamPaperRepository

class GetClassMockExamsWithUserScoreUseCase @Inject constructor(
    private val userClassMockExamRepository: UserClassMockExamRepository,
    private val userExamPaperRepository: UserExamPaperRepository
) {
    suspend operator fun invoke(organizationId: String): Result<List<UserClassMockExam>> {
        // Any exception from either repository becomes a failed Result, so one failing paper
        // lookup fails the whole list.
        return runCatching {
            val userClassMockExams = userClassMockExamRepository.getUserClassMockExams(organizationId)
            userClassMockExams.map { userClassMockExam ->
                val userALSId = userClassMockExam.userALSId
                if (userALSId != null) {
                    // Exams with an exam paper take the score from that paper
                    val userExamPaper = userExamPaperRepository.getUserExamPaper(userALSId)
                    userClassMockExam.copy(userScore = userExamPaper.userScore)
                } else {
                    // An exam without a userALSId is returned with its existing score.
                    userClassMockExam
                }
            }
        }
    }
}
