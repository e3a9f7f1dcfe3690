/*
 * Registers BookshelfViewModel through two Dagger modules. BindsModule puts the instance into a
 * ViewModel map keyed by its fully qualified class name. KeyModule adds the same name to a String
 * set. Both literals spell the same name.
 */
package kr.bradelio.orzocsat.ui.bookshelf.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BookshelfViewModel_HiltModules {
  private BookshelfViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfViewModel")
    public abstract ViewModel binds(BookshelfViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfViewModel";
    }
  }
}
