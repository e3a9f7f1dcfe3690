/*
 * Declares suspend calls to page through a classroom's textbooks, add one to a user's library and
 * hide a user textbook; the add and hide calls return no value.
 */
package kr.bradelio.orzocsat.data.api

import kr.bradelio.orzocsat.domain.model.ClassTextbook
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId

/**
 * 기본 수업 교제 관련 API.
 */
interface ClassTextbookApi {
    suspend fun getClassTextbooks(
        lastShownClassTextbookId: String?,
        organizationClassroomId: OrganizationClassroomId,
        limit: Int
    ): List<ClassTextbook>

    suspend fun createUserClassTextbook(
        classTextbookId: String,
        organizationClassroomId: OrganizationClassroomId
    )

    suspend fun hideUserClassTextbook(
        userClassTextbookId: String,
    )
}
