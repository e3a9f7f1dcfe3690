/*
 * Fetches class textbooks for an organization id, wrapped in a Result so failures come back as
 * values.
 */
package kr.bradelio.orzocsat.domain.repository

import kr.bradelio.orzocsat.domain.model.UserClassTextbook

interface UserClassTextbookRepository {
    suspend fun getUserClassTextbooks(organizationId: String): Result<List<UserClassTextbook>>
}
