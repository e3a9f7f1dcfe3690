/*
 * Registers PremiumViewModel with the injection graph through two modules. BindsModule puts the
 * instance into a map of ViewModel values keyed by the class's fully qualified name. KeyModule
 * adds that same name to a set of strings.
 */
package kr.bradelio.orzocsat.ui.premium.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PremiumViewModel_HiltModules {
  private PremiumViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key string and the string KeyModule returns are identical, so renaming or moving the
     * class means updating both together.
     */
    @Binds
    @IntoMap
    @StringKey("kr.bradelio.orzocsat.ui.premium.viewmodel.PremiumViewModel")
    public abstract ViewModel binds(PremiumViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kr.bradelio.orzocsat.ui.premium.viewmodel.PremiumViewModel";
    }
  }
}
