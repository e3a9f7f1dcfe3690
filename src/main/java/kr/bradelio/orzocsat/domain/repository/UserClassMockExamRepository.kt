/*
 * Lists user mock exams for an organization and submits a score for one of them, returned as
 * Result<Unit>.
 */
package kr.bradelio.orzocsat.domain.repository

import kr.bradelio.orzocsat.domain.model.UserClassMockExam

interface UserClassMockExamRepository {
    suspend fun getUserClassMockExams(organizationId: String): List<UserClassMockExam>

    suspend fun submit(userMockExamId: String, score: Int): Result<Unit>
}
