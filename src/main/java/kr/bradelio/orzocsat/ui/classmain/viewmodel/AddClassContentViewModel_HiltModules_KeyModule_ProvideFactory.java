/*
 * Hands the KeyModule string to Dagger through one lazily created shared factory held by
 * InstanceHolder. Both get() and provide() return the same literal.
 */
package kr.bradelio.orzocsat.ui.classmain.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddClassContentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddClassContentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The null check cannot fail here, because provide() returns a string literal; it would throw
    // only on a null result.
    return Preconditions.checkNotNullFromProvides(AddClassContentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AddClassContentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddClassContentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
