/*
 * Makes NewResetPasswordViewModel visible to Hilt's view-model lookup. BindsModule maps the class
 * name to the instance in a ViewModel map, and KeyModule contributes that same name to a set of
 * strings.
 */
package kr.bradelio.orzocsat.ui.sign.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NewResetPasswordViewModel_HiltModules {
  private NewResetPasswordViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the class's fully qualified name. It has to match KeyModule.provide()
     * character for character.
     */
    @Binds
    @IntoMap
    @StringKey("kr.bradelio.orzocsat.ui.sign.viewmodels.NewResetPasswordViewModel")
    public abstract ViewModel binds(
        NewResetPasswordViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kr.bradelio.orzocsat.ui.sign.viewmodels.NewResetPasswordViewModel";
    }
  }
}
