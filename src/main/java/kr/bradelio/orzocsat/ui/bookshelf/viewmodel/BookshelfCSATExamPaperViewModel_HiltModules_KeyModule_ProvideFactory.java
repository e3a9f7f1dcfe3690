/*
 * Supplies the view model's key string to Dagger by delegating to KeyModule.provide and rejecting
 * a null result. create hands out one shared instance, which InstanceHolder builds on first use.
 */
package kr.bradelio.orzocsat.ui.bookshelf.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BookshelfCSATExamPaperViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BookshelfCSATExamPaperViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BookshelfCSATExamPaperViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BookshelfCSATExamPaperViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BookshelfCSATExamPaperViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
