/*
 * Not a suspend function: it hands back the API's Flow as is, so the caller decides when to
 * collect and handles any errors.
 */
package kr.bradelio.orzocsat.usecase

import kotlinx.coroutines.flow.Flow
import kr.bradelio.orzocsat.data.api.MaterialApi
import javax.inject.Inject

class CreateUserMaterialUseCase @Inject constructor(
    private val materialApi: MaterialApi,
) {
    operator fun invoke(
        materialId: String,
    ): Flow<String> = materialApi.createUserMaterial(materialId)
}
