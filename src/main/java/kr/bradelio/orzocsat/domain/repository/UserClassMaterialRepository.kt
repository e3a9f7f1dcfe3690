/*
 * Reads user class materials and writes start, open, progress and score updates to them. Reads
 * come by material id, either as a one-shot list or as a flow, by a single user material id, or by
 * a list of user material ids. The four writes return Result<Void?>, either directly or through a
 * flow.
 */
package kr.bradelio.orzocsat.domain.repository

import kotlinx.coroutines.flow.Flow
import kr.bradelio.orzocsat.domain.model.UserClassMaterial
import java.util.Date

interface UserClassMaterialRepository {
    suspend fun getUserClassMaterials(materialId: String): List<UserClassMaterial>
    /**
     * The return type is non-null, so a missing id cannot be signalled by null.
     */
    suspend fun getUserClassMaterial(userMaterialId: String): UserClassMaterial
    fun getUserClassMaterialsFlow(materialId: String): Flow<List<UserClassMaterial>>
    /**
     * This overload of getUserClassMaterials takes a list of user material ids and returns a flow
     * instead of a suspending list.
     */
    fun getUserClassMaterials(userMaterialIds: List<String>): Flow<List<UserClassMaterial>>

    fun updateStartedAt(
        userClassMaterialId: String,
        lsId: String,
        openedAt: Date
    ): Flow<Result<Void?>>

    fun updateOpenedAt(
        userClassMaterialId: String,
        openedAt: Date
    ): Flow<Result<Void?>>

    suspend fun updateProgress(
        userClassMaterialId: String,
        lsId: String,
        numberOfSolvedProblems: Int,
        elapsedSeconds: Int,
        elapsedSecondsAfterGrade: Int
    ): Result<Void?>

    suspend fun updateScore(
        userClassMaterialId: String,
        lsId: String,
        userScore: Int,
        numberOfSolvedProblems: Int,
        elapsedSeconds: Int
    ): Result<Void?>
}
