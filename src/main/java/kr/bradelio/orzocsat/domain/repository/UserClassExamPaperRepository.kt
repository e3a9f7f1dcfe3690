/*
 * Fetches class exam papers for an organization id, wrapped in a Result.
 */
package kr.bradelio.orzocsat.domain.repository

import kr.bradelio.orzocsat.domain.model.UserClassExamPaper

interface UserClassExamPaperRepository {
    suspend fun getUserClassExamPapers(organizationId: String): Result<List<UserClassExamPaper>>
}
