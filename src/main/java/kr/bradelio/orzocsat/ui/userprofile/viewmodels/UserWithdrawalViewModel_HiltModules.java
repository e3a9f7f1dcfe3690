/*
 * Binds UserWithdrawalViewModel into Dagger's map of ViewModel keyed by its fully qualified class
 * name, and KeyModule contributes that same name to a set of strings.
 */
package kr.bradelio.orzocsat.ui.userprofile.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UserWithdrawalViewModel_HiltModules {
  private UserWithdrawalViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kr.bradelio.orzocsat.ui.userprofile.viewmodels.UserWithdrawalViewModel")
    public abstract ViewModel binds(UserWithdrawalViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kr.bradelio.orzocsat.ui.userprofile.viewmodels.UserWithdrawalViewModel";
    }
  }
}
