/*
 * Supplies ORZOOneSignalManager instances built around a OneSignal object taken from a single
 * provider.
 */
package kr.bradelio.orzocsat.util.manager.adapters;

import com.onesignal.OneSignal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ORZOOneSignalManager_Factory implements Factory<ORZOOneSignalManager> {
  private final Provider<OneSignal> oneSignalProvider;

  public ORZOOneSignalManager_Factory(Provider<OneSignal> oneSignalProvider) {
    this.oneSignalProvider = oneSignalProvider;
  }

  @Override
  public ORZOOneSignalManager get() {
    // The OneSignal value is read from the provider on every call and passed unchanged to the
    // constructor through newInstance.
    return newInstance(oneSignalProvider.get());
  }

  public static ORZOOneSignalManager_Factory create(Provider<OneSignal> oneSignalProvider) {
    return new ORZOOneSignalManager_Factory(oneSignalProvider);
  }

  public static ORZOOneSignalManager newInstance(OneSignal oneSignal) {
    return new ORZOOneSignalManager(oneSignal);
  }
}
