package kr.bradelio.orzocsat.usecase

import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.domain.model.UserBlock
import kr.bradelio.orzocsat.domain.model.UserExamPaper
import kr.bradelio.orzocsat.domain.model.UserPassage
import kr.bradelio.orzocsat.domain.model.UserProblem
import kr.bradelio.orzocsat.domain.repository.UserBlockRepository
import kr.bradelio.orzocsat.domain.repository.UserExamPaperRepository
import kr.bradelio.orzocsat.domain.repository.UserPassageRepository
import kr.bradelio.orzocsat.domain.repository.UserProblemRepository

/**
 * Saves an exam paper with its problems, passages and blocks as one background job in which all
 * the saves run concurrently.
 */
class SaveUserExamPaperUseCase @Inject constructor(
    private val userExamPaperRepository: UserExamPaperRepository,
    private val userProblemRepository: UserProblemRepository,
    private val userPassageRepository: UserPassageRepository,
    private val userBlockRepository: UserBlockRepository
) {
    /**
     * Saves are launched here rather than in the caller's scope, so they keep running after the
     * suspending call that started them returns.
     */
    private val saveCoroutineScope = detachedSaveScope()

    /**
     * Returns once the job is launched, without waiting for any save, and callers can join or
     * cancel the returned Job. The Result wraps only exceptions thrown while launching, not
     * failures of the saves themselves.
     */
    suspend operator fun invoke(
        userLearningSheet: UserExamPaper,
        userProblems: List<UserProblem>,
        userPassages: List<UserPassage>,
        userBlocks: List<UserBlock>,
    ): Result<Job> = runCatching {
        saveCoroutineScope.launch {
            // The four asyncs are children of the launched job. awaitAll waits for all of them,
            // and if one throws, the others are cancelled and the job fails.
            awaitAll(
                async { userExamPaperRepository.saveUserExamPaper(userLearningSheet) },
                async { saveUserProblems(userProblems) },
                async { saveUserPassages(userPassages) },
                async { saveUserBlocks(userBlocks) },
            )
        }
    }

    /**
     * Starts one async per problem, so the saves run together in no fixed order. For example,
     * three problems give three concurrent saveUserProblem calls.
     */
    private suspend fun saveUserProblems(userProblems: List<UserProblem>): Result<Unit> {
        // An empty list skips creating a scope and counts as success.
        if (userProblems.isEmpty()) return Result.success(Unit)

        // coroutineScope waits for every child, and on the first exception it cancels the rest and
        // rethrows.
        return coroutineScope {
            userProblems
                .map { userProblem ->
                    async {
                        userProblemRepository.saveUserProblem(userProblem)
                    }
                }
                .awaitAll()
            // This is reached only if no save threw, and values returned by the repository are
            // discarded.
            Result.success(Unit)
        }
    }

    /**
     * Uses the same concurrent pattern as saveUserProblems, applied to passages.
     */
    private suspend fun saveUserPassages(userPassages: List<UserPassage>): Result<Unit> {
        if (userPassages.isEmpty()) return Result.success(Unit)

        return coroutineScope {
            userPassages
                .map { userPassage ->
                    async {
                        userPassageRepository.saveUserPassage(userPassage)
                    }
                }
                .awaitAll()
            Result.success(Unit)
        }
    }

    /**
     * Uses the same concurrent pattern, applied to blocks.
     */
    private suspend fun saveUserBlocks(userBlocks: List<UserBlock>): Result<Unit> {
        if (userBlocks.isEmpty()) return Result.success(Unit)

        return coroutineScope {
            userBlocks
                .map { userBlock ->
                    async {
                        userBlockRepository.saveUserBlock(userBlock)
                    }
                }
                .awaitAll()
            Result.success(Unit)
        }
    }
}
