/*
 * Exposes remote config values as typed properties, a StateFlow for connection state, and readAll,
 * which returns a string map of values.
 */
package kr.bradelio.orzocsat.util.manager

import kotlinx.coroutines.flow.StateFlow

interface RemoteConfigManager {
    val orzoPremiumProducts: String
    val ORZOPurchaseGroup: String
    val showTrialProducts: Boolean
    val welcomeGroup: String
    val couponValidHour: Int
    val remoteConfigConnectionState: StateFlow<Boolean>
    fun readAll(): Map<String, String>
}
