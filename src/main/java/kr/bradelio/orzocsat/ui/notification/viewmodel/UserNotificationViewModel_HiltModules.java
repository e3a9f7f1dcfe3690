/*
 * Registers UserNotificationViewModel with Dagger under its fully qualified class name.
 * BindsModule adds the instance to a String-keyed ViewModel map, and KeyModule adds the matching
 * name to a set of strings.
 */
package kr.bradelio.orzocsat.ui.notification.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UserNotificationViewModel_HiltModules {
  private UserNotificationViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * The map key has to equal the string KeyModule returns, so a rename must update both.
     */
    @Binds
    @IntoMap
    @StringKey("kr.bradelio.orzocsat.ui.notification.viewmodel.UserNotificationViewModel")
    public abstract ViewModel binds(UserNotificationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "kr.bradelio.orzocsat.ui.notification.viewmodel.UserNotificationViewModel";
    }
  }
}
