/*
 * Asks the mock-exam API to create a user's copy of a class mock exam for a classroom. Returns the
 * API's string, or wraps any thrown exception as a failed Result.
 */
package kr.bradelio.orzocsat.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.bradelio.orzocsat.data.api.ClassMockExamApi
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId
import javax.inject.Inject

class CreateUserClassMockExamUseCase @Inject constructor(
    private val classMockExamApi: ClassMockExamApi,
) {
    suspend operator fun invoke(
        classMockExamId: String,
        organizationClassroomId: OrganizationClassroomId,
    ): Result<String> = runCatching {
        // Runs the API call on the IO dispatcher. Because this sits inside runCatching, its
        // exceptions still become a failure.
        withContext(Dispatchers.IO) {
            classMockExamApi.createUserClassMockExam(
                classMockExamId = classMockExamId,
                organizationClassroomId = organizationClassroomId,
            )
        }
    }
}
