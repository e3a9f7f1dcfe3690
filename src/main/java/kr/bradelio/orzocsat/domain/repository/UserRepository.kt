/*
 * Declares writes of per-user settings and a read of the stored user document, each reported as a
 * Result.
 */
package kr.bradelio.orzocsat.domain.repository

import kotlinx.coroutines.flow.Flow

import kr.bradelio.orzocsat.data.dto.FirestoreUserData

interface UserRepository {

    /**
     * Both the map and the token parameter of updateFCMToken accept null.
     */
    suspend fun updateReceivedRemoteConfigs(remoteConfigs: Map<String, String>?) : Result<Unit>

    suspend fun updateFCMToken(token: String?) : Result<Unit>

    /**
     * The uid may be null, and a success may still carry null data.
     */
    fun getFirestoreUserData(uid: String?): Flow<Result<FirestoreUserData?>>
}
