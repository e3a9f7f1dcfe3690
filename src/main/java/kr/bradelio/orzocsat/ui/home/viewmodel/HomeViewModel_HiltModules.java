/*
 * Registers HomeViewModel with Hilt's view-model lookup. BindsModule places it in a ViewModel map
 * keyed by its fully qualified class name, and KeyModule adds that same name to a set of keys.
 */
package kr.bradelio.orzocsat.ui.home.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kr.bradelio.orzocsat.ui.home.viewmodel.HomeViewModel")
    @SuppressWarnings("rawtypes")
    public abstract ViewModel binds(HomeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("rawtypes")
    public static String provide() {
      // Kept identical to the @StringKey on BindsModule.binds, so the set and the map refer to one
      // entry.
      return "kr.bradelio.orzocsat.ui.home.viewmodel.HomeViewModel";
    }
  }
}
