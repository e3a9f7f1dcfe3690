/*
 * Registers PDFExtensionLinkStatusViewModel through two Dagger modules. BindsModule binds the
 * instance into a ViewModel map under its fully qualified class name. KeyModule contributes that
 * same name to a String set. Both literals spell the same name.
 */
package kr.bradelio.orzocsat.ui.bookshelf.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PDFExtensionLinkStatusViewModel_HiltModules {
  private PDFExtensionLinkStatusViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kr.bradelio.orzocsat.ui.bookshelf.viewmodel.PDFExtensionLinkStatusViewModel")
    public abstract ViewModel binds(PDFExtensionLinkStatusViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kr.bradelio.orzocsat.ui.bookshelf.viewmodel.PDFExtensionLinkStatusViewModel";
    }
  }
}
