/*
 * Loads and saves a user's exam paper data by combining repository flows with zip. Each result
 * emission pairs one emission from every source, and the combined flow stops when the shortest
 * source completes. Failures travel as Result values rather than exceptions, and each combined
 * step keeps the first failure in zip order. Upstream work runs on Dispatchers.IO.
 */
package kr.bradelio.orzocsat.usecase.services

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.zip
import kr.bradelio.orzocsat.domain.model.ExamPaperPage
import kr.bradelio.orzocsat.domain.model.UserExamPaper
import kr.bradelio.orzocsat.domain.model.UserPassage
import kr.bradelio.orzocsat.domain.model.UserProblem
import kr.bradelio.orzocsat.domain.repository.UserExamPaperRepository
import kr.bradelio.orzocsat.domain.repository.UserPassageRepository
import kr.bradelio.orzocsat.domain.repository.UserProblemRepository

@Deprecated("UseCase로 정의해주세요.")
class UserExamPaperService @Inject constructor(
    private val userProblemRepository: UserProblemRepository,
    private val userPassageRepository: UserPassageRepository,
    private val userExamPaperRepository: UserExamPaperRepository,
) {
    /**
     * Bundles the paper's pages with the matching problems and passages, so a caller gets all
     * three in one emission.
     */
    data class LoadPagesResult(
        val examPaperPageList: List<ExamPaperPage>,
        val userProblems: List<UserProblem>,
        val userPassages: List<UserPassage>,
    )

    /**
     * A failed problem or passage result, or an exception thrown by ExamPaperPage.create, is
     * caught by runCatching and emitted as a failure instead of ending the flow with an error.
     */
    fun loadPages(userExamPaper: UserExamPaper): Flow<Result<LoadPagesResult>> {
        return userProblemRepository.getAllUserProblem(userExamPaper)
            .zip(userPassageRepository.getAllUserPassage(userExamPaper)) { userProblems, userPassages ->
                runCatching {
                    LoadPagesResult(
                        userExamPaper.examPaper.pages.map { ExamPaperPage.create(it) },
                        userProblems.getOrThrow(),
                        userPassages.getOrThrow(),
                    )
                }
            }
            .flowOn(Dispatchers.IO)
    }

    fun save(
        userExamPapers: List<UserExamPaper>,
        userProblems: List<UserProblem>,
        userPassages: List<UserPassage>,
    ): Flow<Result<Unit>> {
        // When several saves fail, the exam paper failure is reported first, then problems, then
        // passages, because zip on Result reads its receiver before its argument.
        return saveUserExamPapers(userExamPapers)
            .zip(
                saveUserProblems(userProblems)
                    .zip(
                        saveUserPassages(userPassages)
                    ) { problemResult, passageResult -> problemResult.zip(passageResult).ignoreValue() }
            ) { saveExamPaperResult, saveProblemAndPassageResult ->
                saveExamPaperResult.zip(saveProblemAndPassageResult).ignoreValue()
            }
            .flowOn(Dispatchers.IO)
    }

    private fun saveUserExamPapers(userExamPapers: List<UserExamPaper>): Flow<Result<Unit>> {
        // reduce throws on an empty list, so an empty input yields a single success instead.
        return if (userExamPapers.isNotEmpty()) {
            // Three papers fold to ((s1 zip s2) zip s3), so an emission succeeds only if the
            // matching emission of every save succeeds.
            userExamPapers.map { userExamPaperRepository.save(it) }
                .reduce { acc, flow -> acc.zip(flow) { a, b -> a.zip(b).ignoreValue() } }
                .flowOn(Dispatchers.IO)
        } else {
            flowOf(Result.success(Unit))
        }
    }

    private fun saveUserProblems(userProblems: List<UserProblem>): Flow<Result<Unit>> {
        return if (userProblems.isNotEmpty()) {
            // Same fold as for exam papers, applied to each problem's save flow.
            userProblems.map { userProblemRepository.save(it) }
                .reduce { acc, flow -> acc.zip(flow) { a, b -> a.zip(b).ignoreValue() } }
                .flowOn(Dispatchers.IO)
        } else {
            flowOf(Result.success(Unit))
        }
    }

    private fun saveUserPassages(userPassages: List<UserPassage>): Flow<Result<Unit>> {
        return if (userPassages.isNotEmpty()) {
            // Same fold again, applied to each passage's save flow; an empty list still emits one
            // success.
            userPassages.map { userPassageRepository.save(it) }
                .reduce { acc, flow -> acc.zip(flow) { a, b -> a.zip(b).ignoreValue() } }
                .flowOn(Dispatchers.IO)
        } else {
            flowOf(Result.success(Unit))
        }
    }
}
