/*
 * Serves the NewSignUpWithEmailViewModel key string from KeyModule.provide() through a Dagger
 * Factory. create() always returns the same lazily built instance.
 */
package kr.bradelio.orzocsat.ui.sign.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewSignUpWithEmailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NewSignUpWithEmailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides rejects a null coming back from the provides method.
    return Preconditions.checkNotNullFromProvides(NewSignUpWithEmailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder keeps the shared factory unbuilt until create() first reads INSTANCE, and the JVM
   * runs that initialization once.
   */
  private static final class InstanceHolder {
    private static final NewSignUpWithEmailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewSignUpWithEmailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
