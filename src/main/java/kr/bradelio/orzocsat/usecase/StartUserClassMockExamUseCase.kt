/*
 * Starts a class mock exam through ClassMockExamApi on the IO dispatcher, returning the API's
 * string, or any exception it throws, wrapped in a Result.
 */
package kr.bradelio.orzocsat.usecase

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.bradelio.orzocsat.data.api.ClassMockExamApi
import kr.bradelio.orzocsat.domain.model.UserClassMockExam

class StartUserClassMockExamUseCase @Inject constructor(private val classMockExamApi: ClassMockExamApi) {
    suspend operator fun invoke(userClassMockExam: UserClassMockExam): Result<String> =
        withContext(Dispatchers.IO) {
            runCatching { classMockExamApi.startUserClassMockExam(userClassMockExam) }
        }
}
