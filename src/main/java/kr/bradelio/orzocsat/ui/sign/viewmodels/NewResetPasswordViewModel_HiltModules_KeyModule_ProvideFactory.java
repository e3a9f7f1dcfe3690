/*
 * Exposes the NewResetPasswordViewModel key string as a Dagger Factory. It forwards to
 * KeyModule.provide() and hands out one shared factory instance from create().
 */
package kr.bradelio.orzocsat.ui.sign.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NewResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides rejects a null return from the provides method.
    return Preconditions.checkNotNullFromProvides(NewResetPasswordViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder defers building the shared factory until create() first reads INSTANCE, relying on
   * the JVM's one-time class initialization.
   */
  private static final class InstanceHolder {
    private static final NewResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
