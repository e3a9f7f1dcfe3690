/*
 * Exposes the KeyModule class-name string as a Dagger Factory. get and the static provide both
 * call KeyModule.provide, and create returns the single instance that InstanceHolder creates
 * lazily.
 */
package kr.bradelio.orzocsat.ui.bookshelf.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BookshelfTextbookViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BookshelfTextbookViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws instead of passing on a null key.
    return Preconditions.checkNotNullFromProvides(BookshelfTextbookViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BookshelfTextbookViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BookshelfTextbookViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
