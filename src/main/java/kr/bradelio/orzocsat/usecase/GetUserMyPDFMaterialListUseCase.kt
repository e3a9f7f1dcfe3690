/*
 * Loads the signed-in user's PDF material list from UserMaterialRepository, fetching it again on
 * each call.
 */
package kr.bradelio.orzocsat.usecase

import javax.inject.Inject
import kr.bradelio.orzocsat.domain.model.UserMyPDFMaterial
import kr.bradelio.orzocsat.domain.repository.UserMaterialRepository

class GetUserMyPDFMaterialListUseCase @Inject constructor(
    private val userMyPDFRepository: UserMaterialRepository,
) {
    /**
     * runCatching turns any exception from the repository into a failed Result for the caller.
     */
    suspend operator fun invoke(): Result<List<UserMyPDFMaterial>> = runCatching {
        userMyPDFRepository.getUserMyPDFMaterialList()
    }
}
