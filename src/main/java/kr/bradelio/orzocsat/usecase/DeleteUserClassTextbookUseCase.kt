/*
 * Hides one user class textbook through the API, running the call on the IO dispatcher.
 */
package kr.bradelio.orzocsat.usecase

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.bradelio.orzocsat.data.api.ClassTextbookApi

class DeleteUserClassTextbookUseCase @Inject constructor(
    private val classTextbookApi: ClassTextbookApi
) {
    suspend operator fun invoke(userClassTextbookId: String): Result<Unit> {
        // Wrapping withContext catches exceptions rethrown from the IO context and turns them into
        // Result.failure.
        return runCatching {
            withContext(Dispatchers.IO) {
                classTextbookApi.hideUserClassTextbook(userClassTextbookId)
            }
        }
    }
}
