/*
 * Registers MaterialExplorerViewModel with Dagger under its fully qualified class name.
 * BindsModule puts the instance into a String-keyed map of ViewModel bindings, and KeyModule adds
 * the same name to a set of strings.
 */
package kr.bradelio.orzocsat.ui.materialexplorer.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MaterialExplorerViewModel_HiltModules {
  private MaterialExplorerViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("kr.bradelio.orzocsat.ui.materialexplorer.viewmodels.MaterialExplorerViewModel")
    public abstract ViewModel binds(MaterialExplorerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "kr.bradelio.orzocsat.ui.materialexplorer.viewmodels.MaterialExplorerViewModel";
    }
  }
}
