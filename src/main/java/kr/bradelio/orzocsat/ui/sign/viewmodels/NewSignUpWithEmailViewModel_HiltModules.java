/*
 * Registers NewSignUpWithEmailViewModel with Hilt. BindsModule places the instance in a ViewModel
 * map keyed by its qualified class name, and KeyModule puts the same name into a string set.
 */
package kr.bradelio.orzocsat.ui.sign.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NewSignUpWithEmailViewModel_HiltModules {
  private NewSignUpWithEmailViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key has to match the literal returned by KeyModule.provide(); both give the class's
     * full name.
     */
    @Binds
    @IntoMap
    @StringKey("kr.bradelio.orzocsat.ui.sign.viewmodels.NewSignUpWithEmailViewModel")
    public abstract ViewModel binds(
        NewSignUpWithEmailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kr.bradelio.orzocsat.ui.sign.viewmodels.NewSignUpWithEmailViewModel";
    }
  }
}
