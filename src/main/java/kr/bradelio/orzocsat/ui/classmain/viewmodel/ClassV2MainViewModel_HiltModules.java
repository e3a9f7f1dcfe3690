/*
 * Registers the main view model with Hilt through two Dagger modules: BindsModule puts it into a
 * map of ViewModels keyed by its full class name, and KeyModule adds that same name to a set of
 * keys.
 */
package kr.bradelio.orzocsat.ui.classmain.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ClassV2MainViewModel_HiltModules {
  private ClassV2MainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kr.bradelio.orzocsat.ui.classmain.viewmodel.ClassV2MainViewModel")
    public abstract ViewModel binds(ClassV2MainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey on binds, since both strings name the same view
      // model.
      return "kr.bradelio.orzocsat.ui.classmain.viewmodel.ClassV2MainViewModel";
    }
  }
}
