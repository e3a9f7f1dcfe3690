/*
 * Registers ORZODrawingToolbarViewModel with Dagger under its fully qualified class name.
 * BindsModule places the view model into a String-keyed map of ViewModel bindings, and KeyModule
 * adds the same name to a set of strings.
 */
package kr.bradelio.orzocsat.viewer.component.drawing;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ORZODrawingToolbarViewModel_HiltModules {
  private ORZODrawingToolbarViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kr.bradelio.orzocsat.viewer.component.drawing.ORZODrawingToolbarViewModel")
    public abstract ViewModel binds(ORZODrawingToolbarViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on the binding above character for character.
      return "kr.bradelio.orzocsat.viewer.component.drawing.ORZODrawingToolbarViewModel";
    }
  }
}
