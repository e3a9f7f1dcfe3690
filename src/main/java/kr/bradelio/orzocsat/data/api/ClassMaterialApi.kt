package kr.bradelio.orzocsat.data.api

import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId
import kr.bradelio.orzocsat.usecase.CreateUserClassMaterialUseCase

/**
 * Returns a type nested in the use-case layer, so this data interface depends on
 * CreateUserClassMaterialUseCase for its result.
 */
interface ClassMaterialApi {

    /**
     * 수업 자료를 사용자 자료로 복사합니다. 현재 복사 후 QA LS를 자동 생성하고 이의 ID를 포함한 다른 Information을 반환합니다.
     *
     * @param materialId 복사하고 싶은 class material의 ID
     * @param organizationClassroomId materialId를 복사한 뒤 사용자에게 속하게 하고 싶은 organizationClassroomId
     * @return 복사가 된 사용자 자료 및 ls의 ID를 포함한 하나의 document 객체로써 파싱된 결과
     */
    suspend fun createUserMaterialAndUserLS(
        materialId: String,
        organizationClassroomId: OrganizationClassroomId
    ): CreateUserClassMaterialUseCase.UserClassMaterialInfo
}
