/*
 * Registers SettingsViewModel with Hilt under its fully qualified class name. BindsModule puts the
 * instance into a string-keyed ViewModel map, and KeyModule adds the same name to a string set.
 */
package kr.bradelio.orzocsat.ui.settings.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SettingsViewModel_HiltModules {
  private SettingsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must stay identical to the string returned by KeyModule.provide(), because both
     * name the same class.
     */
    @Binds
    @IntoMap
    @StringKey("kr.bradelio.orzocsat.ui.settings.viewmodel.SettingsViewModel")
    public abstract ViewModel binds(
        SettingsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kr.bradelio.orzocsat.ui.settings.viewmodel.SettingsViewModel";
    }
  }
}
