/*
 * Exposes the Firebase SDK entry points to Dagger as singletons and builds two wrappers on top of
 * them. Callers ask for FirebaseAuth, FirebaseFirestore and the other clients by type. The
 * Firestore helper and the remote config manager receive the same instances this module hands to
 * every other consumer. As a result, the whole graph shares one client per service.
 */
package kr.bradelio.orzocsat.data.di

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.ktx.storage

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import kr.bradelio.orzocsat.util.FirebaseFirestoreHelper
import kr.bradelio.orzocsat.util.ORZOFirebaseFirestoreHelper
import kr.bradelio.orzocsat.util.manager.RemoteConfigManager
import kr.bradelio.orzocsat.util.manager.adapters.FirebaseRemoteConfigManager

@Module
object FirebaseModule {
    @Provides
    @Singleton
    fun provideAuth(): FirebaseAuth = FirebaseAuth.getInstance()

    @Provides
    @Singleton
    fun provideAnalytics(): FirebaseAnalytics = Firebase.analytics

    @Provides
    @Singleton
    fun provideCrashlytics(): FirebaseCrashlytics = Firebase.crashlytics

    @Provides
    @Singleton
    fun provideStore(): FirebaseFirestore = Firebase.firestore

    /**
     * The helper wraps the Firestore instance returned by provideStore, so repositories using the
     * helper and those using raw Firestore reach the same client.
     */
    @Provides
    @Singleton
    fun provideStoreHelper(store: FirebaseFirestore): FirebaseFirestoreHelper = ORZOFirebaseFirestoreHelper(store)

    @Provides
    @Singleton
    fun provideStorage(): FirebaseStorage = Firebase.storage

    /**
     * Passing a region to getInstance sends calls to functions deployed in that region instead of
     * the SDK's default region.
     */
    @Provides
    @Singleton
    fun provideFunctions(): FirebaseFunctions = FirebaseFunctions.getInstance("asia-northeast3")

    @Provides
    @Singleton
    fun provideRemoteConfig(): FirebaseRemoteConfig = Firebase.remoteConfig

    /**
     * Returning the interface type keeps consumers tied to RemoteConfigManager, while the Firebase
     * adapter is chosen only here.
     */
    @Provides
    @Singleton
    fun provideRemoteConfigManager(
        firebaseRemoteConfig: FirebaseRemoteConfig,
        firebaseCrashlytics: FirebaseCrashlytics,
    ): RemoteConfigManager {
        return FirebaseRemoteConfigManager(
            remoteConfig = firebaseRemoteConfig,
            crashlytics = firebaseCrashlytics,
        )
    }
}
