/*
 * Supplies KeyModule's class-name string as a Dagger Factory. get() and the static provide() both
 * return that string, and the call throws if the module ever returns null. create() hands out one
 * shared instance held in a nested holder class, which the JVM initializes once, on first use.
 */
package kr.bradelio.orzocsat.ui.classmain.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClassMainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ClassMainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ClassMainViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ClassMainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ClassMainViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
