/*
 * Registers ClassMainViewModel with Hilt. KeyModule adds its fully qualified class name to a set
 * of strings, and BindsModule maps that same string to the view model as a ViewModel. Both strings
 * must stay identical so that the key in the set matches the entry in the map.
 */
package kr.bradelio.orzocsat.ui.classmain.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ClassMainViewModel_HiltModules {
  private ClassMainViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kr.bradelio.orzocsat.ui.classmain.viewmodel.ClassMainViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kr.bradelio.orzocsat.ui.classmain.viewmodel.ClassMainViewModel")
    public abstract ViewModel binds(ClassMainViewModel vm);
  }
}
