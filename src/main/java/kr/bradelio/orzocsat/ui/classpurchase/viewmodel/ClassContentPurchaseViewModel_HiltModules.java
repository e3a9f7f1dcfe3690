/*
 * Registers the content purchase view model with Hilt through two Dagger modules: BindsModule puts
 * it into the ViewModel map under its full class name, and KeyModule adds that same name to the
 * set of keys.
 */
package kr.bradelio.orzocsat.ui.classpurchase.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ClassContentPurchaseViewModel_HiltModules {
  private ClassContentPurchaseViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kr.bradelio.orzocsat.ui.classpurchase.viewmodel.ClassContentPurchaseViewModel")
    public abstract ViewModel binds(ClassContentPurchaseViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey on binds, since both strings name the same content
      // purchase view model.
      return "kr.bradelio.orzocsat.ui.classpurchase.viewmodel.ClassContentPurchaseViewModel";
    }
  }
}
