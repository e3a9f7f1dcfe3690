/*
 * Registers BookshelfCSATExamPaperViewModel with Hilt through two Dagger modules. KeyModule adds
 * the class name to a set of strings, and BindsModule puts the view model into a ViewModel map
 * keyed by that same name. The two strings must stay identical for the key to find its map entry.
 */
package kr.bradelio.orzocsat.ui.bookshelf.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BookshelfCSATExamPaperViewModel_HiltModules {
  private BookshelfCSATExamPaperViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfCSATExamPaperViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfCSATExamPaperViewModel")
    public abstract ViewModel binds(BookshelfCSATExamPaperViewModel viewModel);
  }
}
