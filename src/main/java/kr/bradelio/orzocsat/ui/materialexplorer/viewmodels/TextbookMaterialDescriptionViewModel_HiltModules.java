/*
 * Registers TextbookMaterialDescriptionViewModel with Dagger under its fully qualified class name.
 * BindsModule adds it to a String-keyed map of ViewModel bindings, and KeyModule contributes the
 * same name to a set of strings.
 */
package kr.bradelio.orzocsat.ui.materialexplorer.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TextbookMaterialDescriptionViewModel_HiltModules {
  private TextbookMaterialDescriptionViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * This key and the string from KeyModule.provide must stay identical, because both are meant
     * to name the same ViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("kr.bradelio.orzocsat.ui.materialexplorer.viewmodels.TextbookMaterialDescriptionViewModel")
    public abstract ViewModel binds(TextbookMaterialDescriptionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "kr.bradelio.orzocsat.ui.materialexplorer.viewmodels.TextbookMaterialDescriptionViewModel";
    }
  }
}
