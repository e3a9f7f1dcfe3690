/*
 * Tracks internet reachability as a StateFlow. initialize must run before the flag means anything:
 * it fetches ConnectivityManager, registers a callback for internet-capable Wi-Fi or cellular
 * networks and seeds the flag from the active network. After that the callback sets the flag true
 * on onAvailable and false on onLost.
 */
package kr.bradelio.orzocsat.util.manager

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

object NetworkStateManager {
    /**
     * Assigned only in initialize; reading it earlier throws.
     */
    private lateinit var connectivityManager: ConnectivityManager
    private val networkRequest = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .build()
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            _networkActivated.update { true }
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            _networkActivated.update { false }
        }
    }

    /**
     * Starts false, so collectors see false until initialize or the callback changes it.
     */
    private val _networkActivated = MutableStateFlow(false)
    val networkActivated: StateFlow<Boolean> = _networkActivated.asStateFlow()

    fun initialize(context: Context) {
        connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.requestNetwork(networkRequest, networkCallback)
        // Seeds the flag at once from whatever network is active, and that network need not match
        // the Wi-Fi or cellular request.
        _networkActivated.update { connectivityManager.activeNetwork != null }
    }
}
