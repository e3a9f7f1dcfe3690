/*
 * Registers PDFExtensionSearchDialogViewModel with Hilt under one key. BindsModule puts the
 * ViewModel into a map keyed by its qualified class name, and KeyModule adds that same name to a
 * set of strings.
 */
package kr.bradelio.orzocsat.ui.bookshelf.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PDFExtensionSearchDialogViewModel_HiltModules {
  private PDFExtensionSearchDialogViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kr.bradelio.orzocsat.ui.bookshelf.viewmodel.PDFExtensionSearchDialogViewModel")
    public abstract ViewModel binds(PDFExtensionSearchDialogViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey in BindsModule, because the map entry and the set
      // entry are matched by this exact text.
      return "kr.bradelio.orzocsat.ui.bookshelf.viewmodel.PDFExtensionSearchDialogViewModel";
    }
  }
}
