/*
 * Supplies the AddToReviewNoteViewModel key string by calling KeyModule.provide(). create() always
 * returns the same lazily built factory instance.
 */
package kr.bradelio.orzocsat.ui.reviewnote.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddToReviewNoteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddToReviewNoteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null result from the module method throws here rather than becoming a null element of the
    // key set.
    return Preconditions.checkNotNullFromProvides(AddToReviewNoteViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AddToReviewNoteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddToReviewNoteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
