/*
 * Exposes the class material tags of one organization as a flow by handing the id straight to
 * HttpClassMaterialApi.
 */
package kr.bradelio.orzocsat.usecase

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kr.bradelio.orzocsat.data.api.adapter.HttpClassMaterialApi
import kr.bradelio.orzocsat.domain.model.MaterialTag

class GetUserOrgClassTagsUseCase @Inject constructor(
    private val httpClassMaterialApi: HttpClassMaterialApi,
) {
    /**
     * There is no Result wrapping here, so errors from the API flow reach collectors unchanged.
     */
    operator fun invoke(organizationId: String): Flow<List<MaterialTag>> =
        httpClassMaterialApi.getClassOrgTags(organizationId)
}
