/*
 * Gives a material by id both as a flow and as a one-shot suspending call that may return null.
 */
package kr.bradelio.orzocsat.domain.repository

import kotlinx.coroutines.flow.Flow
import kr.bradelio.orzocsat.domain.model.ORZOMaterial

interface ORZOMaterialRepository {
    fun getMaterial(id: String): Flow<ORZOMaterial>
    suspend fun suspendGetMaterial(id: String): ORZOMaterial?
}
