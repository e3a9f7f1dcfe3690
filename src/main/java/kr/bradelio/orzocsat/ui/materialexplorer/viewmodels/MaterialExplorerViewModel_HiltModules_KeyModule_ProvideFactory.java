/*
 * Supplies the class-name string from MaterialExplorerViewModel's KeyModule through Dagger's
 * Factory interface. The get method and the static provide method both call KeyModule.provide, and
 * create always hands back one shared instance.
 */
package kr.bradelio.orzocsat.ui.materialexplorer.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MaterialExplorerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MaterialExplorerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null, so this never returns
    // null.
    return Preconditions.checkNotNullFromProvides(MaterialExplorerViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is first loaded when create is first called, so the single instance is built
   * lazily and only once under JVM class-initialization rules.
   */
  private static final class InstanceHolder {
    private static final MaterialExplorerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MaterialExplorerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
