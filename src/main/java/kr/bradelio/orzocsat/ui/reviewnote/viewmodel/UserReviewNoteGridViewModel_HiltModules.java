/*
 * Registers UserReviewNoteGridViewModel with Dagger multibindings. BindsModule places it in a
 * String-keyed map of ViewModel bindings, and KeyModule contributes the same key string to a set.
 */
package kr.bradelio.orzocsat.ui.reviewnote.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UserReviewNoteGridViewModel_HiltModules {
  private UserReviewNoteGridViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kr.bradelio.orzocsat.ui.reviewnote.viewmodel.UserReviewNoteGridViewModel")
    public abstract ViewModel binds(UserReviewNoteGridViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must match the @StringKey on BindsModule.binds character for character, since both
      // entries refer to one view model.
      return "kr.bradelio.orzocsat.ui.reviewnote.viewmodel.UserReviewNoteGridViewModel";
    }
  }
}
