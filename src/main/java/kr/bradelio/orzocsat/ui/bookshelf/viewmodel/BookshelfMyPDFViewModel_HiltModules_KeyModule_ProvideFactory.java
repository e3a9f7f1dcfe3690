/*
 * Supplies BookshelfMyPDFViewModel's key string to Dagger by calling KeyModule.provide and failing
 * on a null result. create returns one shared instance, built on first use inside InstanceHolder.
 */
package kr.bradelio.orzocsat.ui.bookshelf.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BookshelfMyPDFViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BookshelfMyPDFViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BookshelfMyPDFViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BookshelfMyPDFViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BookshelfMyPDFViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
