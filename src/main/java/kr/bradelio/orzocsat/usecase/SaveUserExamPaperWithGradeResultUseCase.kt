/*
 * Saves a graded exam paper together with its problems and passages by starting all three saves at
 * once inside one launched job, which is handed back to the caller. Problems and passages are each
 * saved one item at a time, with all items of a list running in parallel, and the job finishes
 * once every save has returned.
 */
package kr.bradelio.orzocsat.usecase

import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.domain.model.UserExamPaper
import kr.bradelio.orzocsat.domain.model.UserPassage
import kr.bradelio.orzocsat.domain.model.UserProblem
import kr.bradelio.orzocsat.domain.repository.UserExamPaperRepository
import kr.bradelio.orzocsat.domain.repository.UserPassageRepository
import kr.bradelio.orzocsat.domain.repository.UserProblemRepository

class SaveUserExamPaperWithGradeResultUseCase @Inject constructor(
    private val userExamPaperRepository: UserExamPaperRepository,
    private val userProblemRepository: UserProblemRepository,
    private val userPassageRepository: UserPassageRepository
) {
    /**
     * Each launched save is a child of this scope rather than of the caller's coroutine, so the
     * saves are not bound to the lifetime of the invoke call.
     */
    private val saveCoroutineScope = detachedSaveScope()

    suspend operator fun invoke(
        userLearningSheet: UserExamPaper,
        userProblems: List<UserProblem>,
        userPassages: List<UserPassage>,
        fromClass: Boolean
    ): Result<Job> = runCatching {
        // launch returns at once, so runCatching only catches failures in starting the job; an
        // exception from any save shows up through the returned Job, and a failed async cancels
        // its siblings.
        return@runCatching saveCoroutineScope.launch {
            // 내부에 있는 코루틴이 모두 실행이 완료될 때까지 기다리게 만듬
            awaitAll(
                async { userExamPaperRepository.saveWithGradeResult(userLearningSheet) },
                async { saveUserProblems(userProblems, fromClass) },
                async { saveUserPassages(userPassages) }
            )
        }
    }

    private suspend fun saveUserProblems(
        userProblems: List<UserProblem>,
        fromClass: Boolean
    ): Result<Unit> {
        // An empty list skips opening a scope and gives the same success result.
        if (userProblems.isEmpty()) {
            return Result.success(Unit)
        }

        // coroutineScope waits for every per-problem save, each given the same fromClass flag, and
        // rethrows the first failure after cancelling the rest.
        return coroutineScope {
            userProblems
                .map { userProblem ->
                    async { userProblemRepository.saveUserProblemWithGradeResult(userProblem, fromClass) }
                }
                .awaitAll()

            Result.success(Unit)
        }
    }

    private suspend fun saveUserPassages(
        userPassages: List<UserPassage>
    ): Result<Unit> {
        if (userPassages.isEmpty()) {
            return Result.success(Unit)
        }

        // This follows the same pattern as saveUserProblems, with one parallel save per passage.
        return coroutineScope {
            userPassages
                .map { userPassage ->
                    async { userPassageRepository.saveUserPassage(userPassage) }
                }
                .awaitAll()

            Result.success(Unit)
        }
    }
}
