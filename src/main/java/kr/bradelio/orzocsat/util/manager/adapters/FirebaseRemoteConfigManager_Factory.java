/*
 * Creates FirebaseRemoteConfigManager objects from a Firebase Remote Config instance and a
 * Crashlytics instance. create keeps both providers. get reads remote config and then Crashlytics,
 * and passes them to newInstance, which calls the constructor in that order.
 */
package kr.bradelio.orzocsat.util.manager.adapters;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseRemoteConfigManager_Factory implements Factory<FirebaseRemoteConfigManager> {
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  public FirebaseRemoteConfigManager_Factory(Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.crashlyticsProvider = crashlyticsProvider;
  }

  @Override
  public FirebaseRemoteConfigManager get() {
    // Nothing is cached here: two get calls construct two separate managers, even when the
    // providers return the same Firebase objects.
    return newInstance(remoteConfigProvider.get(), crashlyticsProvider.get());
  }

  public static FirebaseRemoteConfigManager_Factory create(
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider) {
    return new FirebaseRemoteConfigManager_Factory(remoteConfigProvider, crashlyticsProvider);
  }

  /**
   * Static entry point that skips the providers when both Firebase objects are already at hand.
   */
  public static FirebaseRemoteConfigManager newInstance(
      FirebaseRemoteConfig remoteConfig, FirebaseCrashlytics firebaseCrashlytics) {
    return new FirebaseRemoteConfigManager(remoteConfig, firebaseCrashlytics);
  }
}
