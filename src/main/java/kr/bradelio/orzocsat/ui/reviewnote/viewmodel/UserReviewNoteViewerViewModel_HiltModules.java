/*
 * Registers UserReviewNoteViewerViewModel with Dagger multibindings. BindsModule adds it to a
 * String-keyed map of ViewModel bindings, and KeyModule adds the matching key to a set of strings.
 */
package kr.bradelio.orzocsat.ui.reviewnote.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UserReviewNoteViewerViewModel_HiltModules {
  private UserReviewNoteViewerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kr.bradelio.orzocsat.ui.reviewnote.viewmodel.UserReviewNoteViewerViewModel")
    public abstract ViewModel binds(UserReviewNoteViewerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This literal must stay identical to the @StringKey in BindsModule, because both entries
      // identify the same view model.
      return "kr.bradelio.orzocsat.ui.reviewnote.viewmodel.UserReviewNoteViewerViewModel";
    }
  }
}
