/*
 * Registers ALSViewerViewModel with Hilt's view model lookup: BindsModule puts it into a
 * string-keyed map of ViewModel, and KeyModule adds the same class-name string to a set of keys.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ALSViewerViewModel_HiltModules {
  private ALSViewerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the string KeyModule returns; both are the view model's fully
     * qualified class name.
     */
    @Binds
    @IntoMap
    @StringKey("kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.ALSViewerViewModel")
    public abstract ViewModel binds(ALSViewerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.ALSViewerViewModel";
    }
  }
}
