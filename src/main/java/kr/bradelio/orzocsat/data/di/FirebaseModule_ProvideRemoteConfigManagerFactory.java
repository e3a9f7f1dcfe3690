/*
 * Produces the RemoteConfigManager. get() reads a FirebaseRemoteConfig and a FirebaseCrashlytics
 * from the stored providers, and provideRemoteConfigManager passes them in that order to
 * FirebaseModule.INSTANCE. The static create() is a plain constructor call, so each call yields a
 * new factory object, unlike the field-less factories that share one instance.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.util.manager.RemoteConfigManager;

public final class FirebaseModule_ProvideRemoteConfigManagerFactory implements Factory<RemoteConfigManager> {
  /**
   * Kept as providers rather than values, so the dependencies are fetched only when get() is
   * called.
   */
  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  private final Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider;

  public FirebaseModule_ProvideRemoteConfigManagerFactory(
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider) {
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
    this.firebaseCrashlyticsProvider = firebaseCrashlyticsProvider;
  }

  @Override
  public RemoteConfigManager get() {
    // Both providers are queried on every call, and nothing is cached here.
    return provideRemoteConfigManager(firebaseRemoteConfigProvider.get(), firebaseCrashlyticsProvider.get());
  }

  public static FirebaseModule_ProvideRemoteConfigManagerFactory create(
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider) {
    return new FirebaseModule_ProvideRemoteConfigManagerFactory(firebaseRemoteConfigProvider, firebaseCrashlyticsProvider);
  }

  public static RemoteConfigManager provideRemoteConfigManager(
      FirebaseRemoteConfig firebaseRemoteConfig, FirebaseCrashlytics firebaseCrashlytics) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(FirebaseModule.INSTANCE.provideRemoteConfigManager(firebaseRemoteConfig, firebaseCrashlytics));
  }
}
