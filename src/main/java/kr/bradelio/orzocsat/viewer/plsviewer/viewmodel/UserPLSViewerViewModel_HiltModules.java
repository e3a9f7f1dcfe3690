/*
 * Registers UserPLSViewerViewModel with Dagger under its fully qualified class name. BindsModule
 * puts the view model into a String-keyed map of ViewModel bindings, and KeyModule adds the same
 * name to a set of strings.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UserPLSViewerViewModel_HiltModules {
  private UserPLSViewerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kr.bradelio.orzocsat.viewer.plsviewer.viewmodel.UserPLSViewerViewModel")
    public abstract ViewModel binds(UserPLSViewerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey on the binding above.
      return "kr.bradelio.orzocsat.viewer.plsviewer.viewmodel.UserPLSViewerViewModel";
    }
  }
}
