/*
 * Wraps the class-name string of UserNotificationViewModel in a Dagger Factory. The get method and
 * the static provide method both lead to KeyModule.provide, and create returns one shared
 * instance.
 */
package kr.bradelio.orzocsat.ui.notification.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserNotificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UserNotificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from KeyModule.provide makes this throw, so callers can rely on a non-null name.
    return Preconditions.checkNotNullFromProvides(UserNotificationViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The instance is built lazily, once, when create first loads this holder class.
   */
  private static final class InstanceHolder {
    private static final UserNotificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserNotificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
