/*
 * Hands a map of remote config values to the user repository on the IO dispatcher, suspending the
 * caller until that repository call returns.
 */
package kr.bradelio.orzocsat.usecase

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.bradelio.orzocsat.domain.repository.UserRepository

class UpdateReceivedRemoteConfigsUseCase @Inject constructor(
    private val userRepository: UserRepository
) {
    suspend operator fun invoke(
        remoteConfigs: Map<String, String>
    ) = withContext(Dispatchers.IO) {
        userRepository.updateReceivedRemoteConfigs(remoteConfigs)
    }
}
