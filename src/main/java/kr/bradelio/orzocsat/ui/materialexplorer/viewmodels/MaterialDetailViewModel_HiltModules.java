/*
 * Registers MaterialDetailViewModel for Hilt. BindsModule binds the view model into a ViewModel
 * map under its fully qualified class name, and KeyModule contributes that same name to a set of
 * strings.
 */
package kr.bradelio.orzocsat.ui.materialexplorer.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MaterialDetailViewModel_HiltModules {
  private MaterialDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kr.bradelio.orzocsat.ui.materialexplorer.viewmodels.MaterialDetailViewModel")
    public abstract ViewModel binds(MaterialDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to equal the StringKey on binds so that the set entry and the map key refer to the
      // same view model.
      return "kr.bradelio.orzocsat.ui.materialexplorer.viewmodels.MaterialDetailViewModel";
    }
  }
}
