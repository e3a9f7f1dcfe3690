/*
 * Loads a user's problems, passages and blocks for one exam paper at the same time and bundles
 * them into one value. The paper is first checked for contents, then three repository calls run
 * concurrently and are awaited into UserALSContents. Any exception, from the check or a
 * repository, becomes a failed Result through runCatching.
 */
package kr.bradelio.orzocsat.usecase

import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kr.bradelio.orzocsat.domain.model.UserBlock
import kr.bradelio.orzocsat.domain.model.UserExamPaper
import kr.bradelio.orzocsat.domain.model.UserPassage
import kr.bradelio.orzocsat.domain.model.UserProblem
import kr.bradelio.orzocsat.domain.repository.UserBlockRepository
import kr.bradelio.orzocsat.domain.repository.UserPassageRepository
import kr.bradelio.orzocsat.domain.repository.UserProblemRepository

class GetUserALSContentsUseCase @Inject constructor(
    private val userProblemRepository: UserProblemRepository,
    private val userPassageRepository: UserPassageRepository,
    private val userBlockRepository: UserBlockRepository,
) {
    suspend operator fun invoke(userLearningSheet: UserExamPaper): Result<UserALSContents> {
        return runCatching {
            // Checked before any repository call, so a paper without contents never triggers
            // loading.
            if (userLearningSheet.examPaper.contents.isEmpty()) {
                throw Exception("contents not found")
            }
            // If one load fails, coroutineScope cancels the other two and rethrows the failure
            // into runCatching.
            coroutineScope {
                val getUserProblems = async { userProblemRepository.getUserProblems(userLearningSheet) }
                val getUserPassages = async { userPassageRepository.getUserPassages(userLearningSheet) }
                // Blocks are looked up by the paper id alone, while problems and passages receive
                // the whole paper.
                val getUserBlocks = async { userBlockRepository.getAllUserBlock(userLearningSheet.id) }

                UserALSContents(
                    userProblems = getUserProblems.await(),
                    userPassages = getUserPassages.await(),
                    userBlocks = getUserBlocks.await(),
                )
            }
        }
    }


    data class UserALSContents(
        val userProblems: List<UserProblem>,
        val userPassages: List<UserPassage>,
        val userBlocks: List<UserBlock>,
    )
}
