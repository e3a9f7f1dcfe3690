/*
 * Registers AddToReviewNoteViewModel with Dagger multibindings. BindsModule enters it into a
 * String-keyed map of ViewModel bindings, and KeyModule adds the same key to a string set.
 */
package kr.bradelio.orzocsat.ui.reviewnote.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddToReviewNoteViewModel_HiltModules {
  private AddToReviewNoteViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kr.bradelio.orzocsat.ui.reviewnote.viewmodel.AddToReviewNoteViewModel")
    public abstract ViewModel binds(AddToReviewNoteViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must equal the @StringKey in BindsModule exactly, because both name the same
      // view model.
      return "kr.bradelio.orzocsat.ui.reviewnote.viewmodel.AddToReviewNoteViewModel";
    }
  }
}
