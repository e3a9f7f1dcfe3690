/*
 * Deletes a user material through the API in the caller's coroutine context and turns any thrown
 * exception into a failed Result.
 */
package kr.bradelio.orzocsat.usecase

import javax.inject.Inject
import kr.bradelio.orzocsat.data.api.MaterialApi

class DeleteUserMaterialUseCase @Inject constructor(
    private val materialApi: MaterialApi
) {
    suspend operator fun invoke(userMaterialId: String): Result<Unit> {
        return runCatching { materialApi.deleteUserMaterial(userMaterialId) }
    }
}
