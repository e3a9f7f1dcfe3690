/*
 * Hides one user class exam paper through the API on the IO dispatcher and returns the outcome as
 * a Result.
 */
package kr.bradelio.orzocsat.usecase

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.bradelio.orzocsat.data.api.ClassExamPaperApi

class DeleteUserClassExamPaperUseCase @Inject constructor(
    private val classExamPaperApi: ClassExamPaperApi
) {
    suspend operator fun invoke(userClassExamPaperId: String): Result<Unit> {
        return withContext(Dispatchers.IO) {
            // Any exception from the API call becomes Result.failure instead of reaching the
            // caller.
            runCatching {
                classExamPaperApi.hideUserClassExamPaper(userClassExamPaperId)
            }
        }
    }
}
