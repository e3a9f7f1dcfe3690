/*
 * Supplies the main view model's key string to Dagger through a stateless factory. get and provide
 * both call KeyModule.provide, and create returns one shared instance.
 */
package kr.bradelio.orzocsat.ui.classmain.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClassV2MainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ClassV2MainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws rather than letting a null reach the key set.
    return Preconditions.checkNotNullFromProvides(ClassV2MainViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class creates the single instance lazily, the first time create runs.
   */
  private static final class InstanceHolder {
    private static final ClassV2MainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ClassV2MainViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
