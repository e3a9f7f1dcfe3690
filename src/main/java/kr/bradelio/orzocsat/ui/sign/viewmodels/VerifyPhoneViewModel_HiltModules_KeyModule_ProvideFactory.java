/*
 * Supplies the VerifyPhoneViewModel key string from KeyModule as a Dagger Factory. Both get and
 * provide return it after a null check that throws if the module returns null.
 */
package kr.bradelio.orzocsat.ui.sign.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VerifyPhoneViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VerifyPhoneViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VerifyPhoneViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds the single stateless factory, which class initialization creates once, when create first
   * touches this class.
   */
  private static final class InstanceHolder {
    private static final VerifyPhoneViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VerifyPhoneViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
