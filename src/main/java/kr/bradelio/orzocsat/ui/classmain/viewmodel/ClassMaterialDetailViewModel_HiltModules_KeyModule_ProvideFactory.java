/*
 * Supplies KeyModule's class-name string as a Dagger Factory. get() and the static provide() both
 * return that string, and the call throws if the module ever returns null. create() always returns
 * one shared instance, kept in a nested holder class that the JVM initializes once, on first
 * access.
 */
package kr.bradelio.orzocsat.ui.classmain.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClassMaterialDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ClassMaterialDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ClassMaterialDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ClassMaterialDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ClassMaterialDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
