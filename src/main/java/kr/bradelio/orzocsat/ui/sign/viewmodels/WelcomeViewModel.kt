/*
 * Backs the welcome screen: it keeps network availability as Compose state and reports the welcome
 * group and screen appearance to analytics.
 */
package kr.bradelio.orzocsat.ui.sign.viewmodels

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kr.bradelio.orzocsat.base.NewORZOViewModel
import kr.bradelio.orzocsat.ui.sign.WelcomeEvent
import kr.bradelio.orzocsat.util.manager.NetworkStateManager
import kr.bradelio.orzocsat.util.manager.RemoteConfigManager

@HiltViewModel
class WelcomeViewModel @Inject constructor(
    private val remoteConfigManager: RemoteConfigManager
) : NewORZOViewModel() {
    /**
     * Copies the value at construction, so it does not follow later network changes; only
     * onNetworkRetryClick refreshes it.
     */
    var network: MutableState<Boolean> = mutableStateOf(NetworkStateManager.networkActivated.value)
        private set

    fun onNetworkRetryClick() {
        network.value = NetworkStateManager.networkActivated.value
    }

    fun sendWelcomeGroup() {
        // A remote value that matches no group falls back to NEW_GROUP.
        val group = remoteConfigManager.welcomeGroup.let { rawValue ->
            WelcomeGroup.from(rawValue)
        } ?: WelcomeGroup.NEW_GROUP
        sendAnalyticsEvent()
        analyticsManager.setUserWelcomeGroup(group)
    }

    override fun onResumeCycle() {
        // Reports WelcomeEvent.Appear on every call of this lifecycle hook.
        sendAnalyticsEvent(WelcomeEvent.Appear)
    }
}
