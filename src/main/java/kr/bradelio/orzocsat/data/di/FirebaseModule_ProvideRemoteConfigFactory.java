/*
 * Gives Dagger FirebaseRemoteConfig by calling FirebaseModule's provideRemoteConfig on every
 * get(); checkNotNullFromProvides throws if that call returns null. Because the factory has no
 * inputs, create() always returns the same instance, built lazily when the holder class is first
 * loaded.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseModule_ProvideRemoteConfigFactory implements Factory<FirebaseRemoteConfig> {
  @Override
  public FirebaseRemoteConfig get() {
    return provideRemoteConfig();
  }

  public static FirebaseModule_ProvideRemoteConfigFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseRemoteConfig provideRemoteConfig() {
    return Preconditions.checkNotNullFromProvides(FirebaseModule.INSTANCE.provideRemoteConfig());
  }

  private static final class InstanceHolder {
    private static final FirebaseModule_ProvideRemoteConfigFactory INSTANCE = new FirebaseModule_ProvideRemoteConfigFactory();
  }
}
