/*
 * Hands the KeyModule class-name string to Dagger as a Factory. Both get and the static provide
 * delegate to KeyModule.provide, and create returns the one instance that InstanceHolder builds
 * lazily.
 */
package kr.bradelio.orzocsat.ui.bookshelf.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BookshelfSchoolExamPaperViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BookshelfSchoolExamPaperViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provides method returns null, so no caller ever
    // receives a null key.
    return Preconditions.checkNotNullFromProvides(BookshelfSchoolExamPaperViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BookshelfSchoolExamPaperViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BookshelfSchoolExamPaperViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
