/*
 * Registers GradeResultViewModel with Hilt's view-model lookup. BindsModule puts it into a
 * ViewModel map under its fully qualified class name, and KeyModule adds that same name to a set
 * of keys.
 */
package kr.bradelio.orzocsat.ui.graderesult.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GradeResultViewModel_HiltModules {
  private GradeResultViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kr.bradelio.orzocsat.ui.graderesult.viewmodel.GradeResultViewModel")
    @SuppressWarnings("rawtypes")
    public abstract ViewModel binds(GradeResultViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("rawtypes")
    public static String provide() {
      // This string must match the @StringKey in BindsModule exactly, so the key set and the map
      // name the same entry.
      return "kr.bradelio.orzocsat.ui.graderesult.viewmodel.GradeResultViewModel";
    }
  }
}
