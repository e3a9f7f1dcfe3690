/*
 * Supplies the KeyModule class-name string to Dagger as a Factory. get and the static provide both
 * route through KeyModule.provide, and create always returns the single instance that
 * InstanceHolder builds on first use.
 */
package kr.bradelio.orzocsat.ui.bookshelf.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BookshelfUserMaterialDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BookshelfUserMaterialDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if KeyModule.provide ever returns null, so no null key
    // reaches the string set.
    return Preconditions.checkNotNullFromProvides(BookshelfUserMaterialDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BookshelfUserMaterialDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BookshelfUserMaterialDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
