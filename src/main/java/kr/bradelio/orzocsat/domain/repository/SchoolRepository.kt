/*
 * Searches schools by a query string and returns the matches inside a Result.
 */
package kr.bradelio.orzocsat.domain.repository

import kr.bradelio.orzocsat.domain.model.School

interface SchoolRepository {
    suspend fun searchSchools(query: String): Result<List<School>>
}
