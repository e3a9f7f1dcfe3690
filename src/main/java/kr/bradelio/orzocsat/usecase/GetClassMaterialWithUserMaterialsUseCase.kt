/*
 * Joins a class material and its user class materials into one stream of pairs built from two
 * repository flows. Nothing is collected here, so the returned flow does no work until something
 * collects it.
 */
package kr.bradelio.orzocsat.usecase

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kr.bradelio.orzocsat.domain.model.ClassMaterial
import kr.bradelio.orzocsat.domain.model.UserClassMaterial
import kr.bradelio.orzocsat.domain.repository.ClassMaterialRepository
import kr.bradelio.orzocsat.domain.repository.UserClassMaterialRepository

class GetClassMaterialWithUserMaterialsUseCase @Inject constructor(
    private val classMaterialRepository: ClassMaterialRepository,
    private val userClassMaterialRepository: UserClassMaterialRepository
) {
    operator fun invoke(
        classMaterialId: String,
    ): Flow<Pair<ClassMaterial?, List<UserClassMaterial>>> {

        val classMaterial = classMaterialRepository.getClassMaterial(classMaterialId)
        val userClassMaterials =
            userClassMaterialRepository.getUserClassMaterialsFlow(classMaterialId)

        // combine waits until both flows have emitted at least once. After that, it emits a new
        // pair whenever either flow emits, using the latest value from the other flow.
        return combine(classMaterial, userClassMaterials) { material, userMaterials ->
            Pair(material, userMaterials)
        }
    }
}
