package kr.bradelio.orzocsat.data.api

import kotlinx.coroutines.flow.Flow
import kr.bradelio.orzocsat.data.api.adapter.ClassMainViewMaterials
import kr.bradelio.orzocsat.data.api.adapter.ClassMaterialGateWayParam
import kr.bradelio.orzocsat.domain.model.MaterialTag

interface ClassMaterialsGateWay {
    /**
     * Scoped by organization ID alone, unlike the classroom-scoped calls, and returned as a Flow
     * rather than one suspended value.
     */
    fun getClassOrgTags(organizationId: String): Flow<List<MaterialTag>>

    /**
     * 메인 뷰에서 사용하는 수업 자료들(위클리, 시즈널) 반환
     *
     * @param classMaterialGateWayParam 뷰에서 요청하는 파라미터
     * @return [ClassMainViewMaterials] 매핑이 된 객체.
     */
    suspend fun getClassMainViewMaterials(
        classMaterialGateWayParam: ClassMaterialGateWayParam
    ): ClassMainViewMaterials
}
