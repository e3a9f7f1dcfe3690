/*
 * Exposes KeyModule.provide() as a Factory<String>, returning the MaterialDetailViewModel key
 * name. Preconditions.checkNotNullFromProvides makes it fail at once if the provides method ever
 * returns null.
 */
package kr.bradelio.orzocsat.ui.materialexplorer.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MaterialDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MaterialDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MaterialDetailViewModel_HiltModules.KeyModule.provide());
  }

  // The holder class creates the single shared factory only when create() first runs, and the JVM
  // initializes it once even under concurrent calls.
  private static final class InstanceHolder {
    private static final MaterialDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MaterialDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
