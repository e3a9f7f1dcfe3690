/*
 * Wraps the profile update request in a callback flow that forwards only the first result and then
 * closes.
 */
package kr.bradelio.orzocsat.usecase

import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kr.bradelio.orzocsat.data.api.adapter.HttpUserProfileApi
import kr.bradelio.orzocsat.domain.model.Profile

class UpdateUserProfileUseCase @Inject constructor(
    val userProfileApi: HttpUserProfileApi
) {
    suspend operator fun invoke(
        profile: Profile,
    ) = callbackFlow {
        val updateProfileFlow = userProfileApi.updateUserProfile(
            userData = profile.toRequestData()
        )
        updateProfileFlow.collectLatest {
            trySend(it)
            // Once the channel is closed, trySend fails for any later upstream value and that
            // value is dropped, so collectors get at most one result.
            close()
        }
        awaitClose {}
    }
}
