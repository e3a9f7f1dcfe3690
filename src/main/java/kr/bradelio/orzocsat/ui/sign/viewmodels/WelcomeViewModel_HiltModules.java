/*
 * Two Dagger modules register WelcomeViewModel under one string key. KeyModule adds the key to a
 * set of strings. BindsModule puts the view model into a map of ViewModel under that same string.
 */
package kr.bradelio.orzocsat.ui.sign.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WelcomeViewModel_HiltModules {
  private WelcomeViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must stay identical to the StringKey on binds below so the set entry and the
      // map entry name the same view model.
      return "kr.bradelio.orzocsat.ui.sign.viewmodels.WelcomeViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kr.bradelio.orzocsat.ui.sign.viewmodels.WelcomeViewModel")
    public abstract ViewModel binds(WelcomeViewModel vm);
  }
}
