/*
 * Puts the OneSignal SDK object into the Dagger graph so the manager adapter receives it by
 * injection. OneSignalManager is bound to that adapter as one shared instance.
 */
package kr.bradelio.orzocsat.data.di

import com.onesignal.OneSignal

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import kr.bradelio.orzocsat.util.manager.adapters.ORZOOneSignalManager
import kr.bradelio.orzocsat.util.manager.adapters.OneSignalManager

@Module
object OneSignalModule {
    @Provides
    @Singleton
    fun provideOneSignal(): OneSignal = OneSignal

    @Provides
    @Singleton
    fun provideOneSignalManager(oneSignal: OneSignal): OneSignalManager = ORZOOneSignalManager(oneSignal)
}
