/*
 * Asks the API to create a user material for a material id, then follows the repository's stream
 * for the returned user material id.
 */
package kr.bradelio.orzocsat.usecase

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kr.bradelio.orzocsat.data.api.MaterialApi
import kr.bradelio.orzocsat.domain.model.UserORZOMaterial
import kr.bradelio.orzocsat.domain.repository.UserMaterialRepository

class LoadAndStartMaterialUseCase @Inject constructor(
    val userMaterialRepository: UserMaterialRepository,
    private val materialApi: MaterialApi
) {
    operator fun invoke(materialId: String): Flow<UserORZOMaterial?> {
        // flatMapLatest cancels the previous repository lookup whenever the API flow emits a new
        // id.
        return materialApi.createUserMaterial(materialId)
            .flatMapLatest { userMaterialId ->
                userMaterialRepository.getUserMaterial(userMaterialId)
            }
    }
}
