/*
 * Combines creating a classroom material and fetching it into one call. The API makes the user's
 * copy and returns its id, and the repository loads that copy. Any exception from either step
 * becomes a failed Result.
 */
package kr.bradelio.orzocsat.usecase

import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.data.api.ClassMaterialApi
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId
import kr.bradelio.orzocsat.domain.model.UserClassMaterial
import kr.bradelio.orzocsat.domain.repository.UserClassMaterialRepository
import javax.inject.Inject

class CreateUserClassMaterialUseCase @Inject constructor(
    private val classMaterialApi: ClassMaterialApi,
    private val userClassMaterialRepository: UserClassMaterialRepository,
) {
    /**
     * The API create call returns this type. Its userMaterialId is the key for the repository
     * lookup that follows.
     */
    @Serializable
    data class UserClassMaterialInfo(
        val userMaterialId: String,
    )

    suspend operator fun invoke(
        materialId: String,
        organizationClassroomId: OrganizationClassroomId,
    ): Result<Pair<UserClassMaterial, UserClassMaterialInfo>> = runCatching {
        // Create the user material, then load it and pair it with the creation info.
        with(classMaterialApi.createUserMaterialAndUserLS(materialId, organizationClassroomId)) {
            // Inside with, both userMaterialId and this refer to the info the API returned, so the
            // pair keeps the id alongside the loaded model.
            userClassMaterialRepository.getUserClassMaterial(userMaterialId) to this
        }
    }
}
