/*
 * Registers BookshelfTextbookViewModel with Dagger through two modules: BindsModule adds the view
 * model to a string-keyed map of ViewModel bindings, and KeyModule contributes the same fully
 * qualified class name to a set of strings.
 */
package kr.bradelio.orzocsat.ui.bookshelf.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BookshelfTextbookViewModel_HiltModules {
  private BookshelfTextbookViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfTextbookViewModel")
    public abstract ViewModel binds(BookshelfTextbookViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on binds character for character, because both name the same view
      // model.
      return "kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfTextbookViewModel";
    }
  }
}
