/*
 * Supplies Dagger with the String produced by KeyModule.provide, rejecting a null result through
 * Preconditions before it reaches any consumer.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserPLSViewerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UserPLSViewerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if KeyModule.provide returns null.
    return Preconditions.checkNotNullFromProvides(UserPLSViewerViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class: the single instance is built when create first touches INSTANCE, with class
   * loading ensuring one shared object without locks.
   */
  private static final class InstanceHolder {
    private static final UserPLSViewerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserPLSViewerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
