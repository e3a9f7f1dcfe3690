/*
 * Builds a OneSignalManager from a OneSignal value: get() asks the stored provider for OneSignal,
 * OneSignalModule.INSTANCE creates the manager, and a null result raises NullPointerException.
 */
package kr.bradelio.orzocsat.data.di;

import com.onesignal.OneSignal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.util.manager.adapters.OneSignalManager;

public final class OneSignalModule_ProvideOneSignalManagerFactory implements Factory<OneSignalManager> {
  private final Provider<OneSignal> oneSignalProvider;

  public OneSignalModule_ProvideOneSignalManagerFactory(Provider<OneSignal> oneSignalProvider) {
    this.oneSignalProvider = oneSignalProvider;
  }

  @Override
  public OneSignalManager get() {
    // The provider is asked anew on each call, so this factory returns whatever the module builds
    // each time rather than a cached manager.
    return provideOneSignalManager(oneSignalProvider.get());
  }

  public static OneSignalModule_ProvideOneSignalManagerFactory create(
      Provider<OneSignal> oneSignalProvider) {
    return new OneSignalModule_ProvideOneSignalManagerFactory(oneSignalProvider);
  }

  public static OneSignalManager provideOneSignalManager(OneSignal oneSignal) {
    return Preconditions.checkNotNullFromProvides(OneSignalModule.INSTANCE.provideOneSignalManager(oneSignal));
  }
}
