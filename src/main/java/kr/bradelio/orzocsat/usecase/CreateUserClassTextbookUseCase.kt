/*
 * Asks the textbook API to create a user's copy of a class textbook in a classroom. Success
 * carries no value, so callers only learn whether the call threw.
 */
package kr.bradelio.orzocsat.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.bradelio.orzocsat.data.api.ClassTextbookApi
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId
import javax.inject.Inject

class CreateUserClassTextbookUseCase @Inject constructor(
    private val classTextbookApi: ClassTextbookApi,
) {
    suspend operator fun invoke(
        classTextbookId: String,
        organizationClassroomId: OrganizationClassroomId,
    ): Result<Unit> = runCatching {
        // The IO switch is inside runCatching, so an exception from the API call comes back as
        // Result.failure rather than propagating.
        withContext(Dispatchers.IO) {
            classTextbookApi.createUserClassTextbook(
                classTextbookId = classTextbookId,
                organizationClassroomId = organizationClassroomId,
            )
        }
    }
}
