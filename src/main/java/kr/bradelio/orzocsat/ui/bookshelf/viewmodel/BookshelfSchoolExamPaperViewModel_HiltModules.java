/*
 * Registers BookshelfSchoolExamPaperViewModel with Dagger through two modules: BindsModule puts
 * the view model into a string-keyed map of ViewModel bindings, and KeyModule adds the same fully
 * qualified class name to a set of strings.
 */
package kr.bradelio.orzocsat.ui.bookshelf.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BookshelfSchoolExamPaperViewModel_HiltModules {
  private BookshelfSchoolExamPaperViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfSchoolExamPaperViewModel")
    public abstract ViewModel binds(BookshelfSchoolExamPaperViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey on binds, because both strings name the same view
      // model.
      return "kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfSchoolExamPaperViewModel";
    }
  }
}
