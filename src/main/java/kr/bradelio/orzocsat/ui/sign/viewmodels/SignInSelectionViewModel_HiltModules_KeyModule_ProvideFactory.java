/*
 * Supplies the SignInSelectionViewModel key string from KeyModule as a Dagger Factory. Both get
 * and provide return it after a null check that throws if the module returns null.
 */
package kr.bradelio.orzocsat.ui.sign.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignInSelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SignInSelectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SignInSelectionViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds the single stateless factory, which class initialization creates once, when create first
   * touches this class.
   */
  private static final class InstanceHolder {
    private static final SignInSelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SignInSelectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
