/*
 * Loads every user block for a user and saves a single block, reporting the save as a Result.
 */
package kr.bradelio.orzocsat.domain.repository

import kr.bradelio.orzocsat.domain.model.UserBlock

interface UserBlockRepository {
    suspend fun getAllUserBlock(userALSId: String): List<UserBlock>

    suspend fun saveUserBlock(userBlock: UserBlock): Result<Unit>
}
