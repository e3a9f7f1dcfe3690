/*
 * Provides the OneSignal object from OneSignalModule.INSTANCE through a single shared, field-less
 * factory.
 */
package kr.bradelio.orzocsat.data.di;

import com.onesignal.OneSignal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OneSignalModule_ProvideOneSignalFactory implements Factory<OneSignal> {
  @Override
  public OneSignal get() {
    return provideOneSignal();
  }

  public static OneSignalModule_ProvideOneSignalFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OneSignal provideOneSignal() {
    // A null from the module is rejected with NullPointerException, so injection sites never
    // receive null.
    return Preconditions.checkNotNullFromProvides(OneSignalModule.INSTANCE.provideOneSignal());
  }

  private static final class InstanceHolder {
    private static final OneSignalModule_ProvideOneSignalFactory INSTANCE = new OneSignalModule_ProvideOneSignalFactory();
  }
}
