/*
 * Supplies the UserReviewNoteGridViewModel key string by calling KeyModule.provide(), with
 * create() returning one shared instance of this factory.
 */
package kr.bradelio.orzocsat.ui.reviewnote.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserReviewNoteGridViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UserReviewNoteGridViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The null check throws immediately if the module method ever returns null.
    return Preconditions.checkNotNullFromProvides(UserReviewNoteGridViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final UserReviewNoteGridViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserReviewNoteGridViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
