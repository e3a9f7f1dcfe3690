/*
 * Registers AddClassContentViewModel with Hilt under one key. BindsModule maps its qualified class
 * name to the ViewModel, and KeyModule adds the same name to a set of strings.
 */
package kr.bradelio.orzocsat.ui.classmain.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddClassContentViewModel_HiltModules {
  private AddClassContentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kr.bradelio.orzocsat.ui.classmain.viewmodel.AddClassContentViewModel")
    public abstract ViewModel binds(AddClassContentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey in BindsModule character for character, since the two entries are
      // paired by this text.
      return "kr.bradelio.orzocsat.ui.classmain.viewmodel.AddClassContentViewModel";
    }
  }
}
