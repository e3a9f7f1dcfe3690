/*
 * Exposes recently opened user materials as a flow taken straight from the user material
 * repository.
 */
package kr.bradelio.orzocsat.usecase

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kr.bradelio.orzocsat.domain.model.UserORZOMaterial
import kr.bradelio.orzocsat.domain.repository.UserMaterialRepository

class GetRecentlyOpenedUserMaterialsUseCase @Inject constructor(
    private val userMaterialRepository: UserMaterialRepository
) {

    /**
     * Order and contents are left to the repository.
     */
    operator fun invoke(): Flow<List<UserORZOMaterial>> =
        userMaterialRepository.getRecentlyOpenedUserMaterials()

}
