/*
 * Declares suspend calls to page through a classroom's mock exams, copy one into a user mock exam
 * and start a user mock exam, the latter two returning a String.
 */
package kr.bradelio.orzocsat.data.api

import kr.bradelio.orzocsat.domain.model.ClassMockExam
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId
import kr.bradelio.orzocsat.domain.model.UserClassMockExam

interface ClassMockExamApi {
    /**
     * The nullable lastShownClassMockExamId marks where the page starts, and limit sets the page
     * size.
     */
    suspend fun getClassMockExams(
        lastShownClassMockExamId: String?,
        organizationClassroomId: OrganizationClassroomId,
        limit: Int
    ): List<ClassMockExam>

    suspend fun createUserClassMockExam(
        classMockExamId: String,
        organizationClassroomId: OrganizationClassroomId
    ): String

    suspend fun startUserClassMockExam(userClassMockExam: UserClassMockExam): String
}
