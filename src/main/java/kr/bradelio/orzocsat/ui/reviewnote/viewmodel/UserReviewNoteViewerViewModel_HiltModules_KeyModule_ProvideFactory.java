/*
 * Supplies the UserReviewNoteViewerViewModel key string by calling KeyModule.provide(), with
 * create() always returning one shared instance of this factory.
 */
package kr.bradelio.orzocsat.ui.reviewnote.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserReviewNoteViewerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UserReviewNoteViewerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null return from the module method throws here instead of putting a null element into the
    // key set.
    return Preconditions.checkNotNullFromProvides(UserReviewNoteViewerViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * INSTANCE is built only when the holder class is first touched, which happens inside
     * create().
     */
    private static final UserReviewNoteViewerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserReviewNoteViewerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
