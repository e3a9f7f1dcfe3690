/*
 * Initializes ChannelIO and the network-state observer with the application context, then plants a
 * Timber tree that sends logs to Crashlytics.
 */
package kr.bradelio.orzocsat

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.zoyi.channel.plugin.android.ChannelIO

import dagger.hilt.android.HiltAndroidApp

import kr.bradelio.orzocsat.util.CrashlyticsTree
import kr.bradelio.orzocsat.util.manager.NetworkStateManager

import timber.log.Timber

@HiltAndroidApp
class ORZOCSATApplication : Hilt_ORZOCSATApplication() {

    override fun onCreate() {
        super.onCreate()

        initChannelIO()
        initNetworkObserver()

        // Planted after both initializers, so any Timber logs they emit never reach this tree.
        Timber.plant(CrashlyticsTree(Firebase.crashlytics))
    }

    private fun initChannelIO() {
        ChannelIO.initialize(this)
    }

    private fun initNetworkObserver() = NetworkStateManager.initialize(this)

}
