package kr.bradelio.orzocsat.data.api

import kr.bradelio.orzocsat.domain.model.ClassExamPaper
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId

/**
 * 수업 족보 관련 API.
 * 기존 `ClassTextbookApi`와 구조 및 기능이 동일하게 설계되었습니다.
 */
interface ClassExamPaperApi {

    /**
     * 수업 족보(ClassExamPaper) 리스트를 페이징 처리하여 조회합니다.
     *
     * @param lastShownClassExamPaperId 마지막으로 조회된 족보 ID. (페이징 기준점)
     * @param organizationClassroomId 족보가 속한 조직/교실 정보.
     * @param limit 한 번에 가져올 데이터의 개수.
     * @return `List<ClassExamPaper>` 형태의 족보 리스트.
     */
    suspend fun getClassExamPapers(
        lastShownClassExamPaperId: String?,
        organizationClassroomId: OrganizationClassroomId,
        limit: Int
    ): List<ClassExamPaper>

    /**
     * 특정 족보(ClassExamPaper)를 사용자의 라이브러리에 추가(복제)합니다.
     *
     * @param classExamPaperId 추가할 족보의 ID.
     * @param organizationClassroomId 족보를 추가할 사용자의 조직/교실 정보.
     */
    suspend fun createUserClassExamPaper(
        classExamPaperId: String,
        organizationClassroomId: OrganizationClassroomId
    )

    /**
     * 사용자의 족보 라이브러리에서 특정 족보를 숨김 처리합니다.
     * @param userClassExamPaperId 숨길 사용자 족보의 ID.
     */
    suspend fun hideUserClassExamPaper(userClassExamPaperId: String)
}
