/*
 * Streams the service configuration along with the minimum and reviewing app versions, each as a
 * flow of Result so failures reach collectors as values.
 */
package kr.bradelio.orzocsat.domain.repository

import kotlinx.coroutines.flow.Flow
import kr.bradelio.orzocsat.domain.model.ServiceConfiguration
import kr.bradelio.orzocsat.domain.model.Version

interface ServiceConfigurationRepository {
    fun getServiceConfiguration(): Flow<Result<ServiceConfiguration>>
    fun getMinimumVersion(): Flow<Result<Version>>
    fun getReviewingVersion(): Flow<Result<Version>>
}
