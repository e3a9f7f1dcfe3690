/*
 * Exposes the UserWithdrawalViewModel key string as a Dagger Factory by delegating to
 * KeyModule.provide(), and reuses a single stateless instance.
 */
package kr.bradelio.orzocsat.ui.userprofile.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserWithdrawalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UserWithdrawalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws instead of passing on a null if KeyModule.provide() ever returns null.
    return Preconditions.checkNotNullFromProvides(UserWithdrawalViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The shared instance is created by JVM class initialization the first time create() reaches
   * this holder.
   */
  private static final class InstanceHolder {
    private static final UserWithdrawalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserWithdrawalViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
