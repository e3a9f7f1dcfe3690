package kr.bradelio.orzocsat.data.api

import kotlinx.coroutines.flow.Flow
import kr.bradelio.orzocsat.domain.model.LearningSheetFormat

/**
 * 사용자 자료와 관련된 기능을 담은 candidates. `user_material`을 어떤 식으로 생성 하는 등 `user_material`과 관련한 기능을 담는 candidates.
 */
interface MaterialApi {

    /**
     * 유저 자료를 생성한다. id가 identical 해도, 선행 생산된 자료 문서에 overwrite하지 않는다. 단, 동일 id가 이미 존재한다면 별도의 url을 반환
     *
     * @param materialId id를 설정하고자 하는 자료
     * @return 생산된 user material의 url
     */
    fun createUserMaterial(materialId: String): Flow<String>

    /**
     * 유저 자료를 삭제한다.
     *
     * @param userMaterialId 삭제하고자 하는 user material의 id
     */
    suspend fun deleteUserMaterial(userMaterialId: String)

    /**
     * 유저 자료와 연결된 학습지를 획득 또는 생산한다.
     *
     * @param userMaterialId 학습지를 가져오고 싶은 유저 자료의 id
     * @param lsId 획득 또는 생산하고 싶은 LS id
     * @return 생산 또는 획득한 유저 자료와 연관된 유저 ls가 참조하는 document에 대한 url
     */
    suspend fun createUserLearningSheet(userMaterialId: String, lsId: String, format: LearningSheetFormat): String
}
