/*
 * Registers BookshelfMyPDFViewModel with Hilt through two Dagger modules. KeyModule contributes
 * the class name to a set of strings, and BindsModule maps that same name to the view model as a
 * ViewModel. The two strings must match exactly for the lookup to succeed.
 */
package kr.bradelio.orzocsat.ui.bookshelf.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BookshelfMyPDFViewModel_HiltModules {
  private BookshelfMyPDFViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfMyPDFViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfMyPDFViewModel")
    public abstract ViewModel binds(BookshelfMyPDFViewModel viewModel);
  }
}
