/*
 * Registers BookshelfUserMaterialDetailViewModel with Dagger through two modules: BindsModule adds
 * the view model to a string-keyed map of ViewModel bindings, and KeyModule contributes its fully
 * qualified class name to a set of strings.
 */
package kr.bradelio.orzocsat.ui.bookshelf.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BookshelfUserMaterialDetailViewModel_HiltModules {
  private BookshelfUserMaterialDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfUserMaterialDetailViewModel")
    public abstract ViewModel binds(BookshelfUserMaterialDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must be the exact string used in the StringKey on binds, since both entries refer to the
      // same view model.
      return "kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfUserMaterialDetailViewModel";
    }
  }
}
