/*
 * Supplies the view model's key string to Dagger by wrapping KeyModule.provide() in a Factory, and
 * hands out one stateless shared instance.
 */
package kr.bradelio.orzocsat.ui.userprofile.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewForcedUserProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NewForcedUserProfileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * checkNotNullFromProvides throws if KeyModule.provide() returns null, so a null key never
   * reaches the string set.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(NewForcedUserProfileViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder's instance is created when create() first touches this class, following JVM
   * class-initialization rules.
   */
  private static final class InstanceHolder {
    private static final NewForcedUserProfileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewForcedUserProfileViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
