/*
 * Registers ClassMaterialDetailViewModel with Hilt. KeyModule adds its fully qualified class name
 * to a set of strings, and BindsModule maps that same string to the view model as a ViewModel. The
 * string in provide() and the @StringKey must stay identical, or the set key would have no
 * matching map entry.
 */
package kr.bradelio.orzocsat.ui.classmain.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ClassMaterialDetailViewModel_HiltModules {
  private ClassMaterialDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kr.bradelio.orzocsat.ui.classmain.viewmodel.ClassMaterialDetailViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kr.bradelio.orzocsat.ui.classmain.viewmodel.ClassMaterialDetailViewModel")
    public abstract ViewModel binds(ClassMaterialDetailViewModel vm);
  }
}
