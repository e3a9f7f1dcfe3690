/*
 * Registers ProblemQuestionListViewModel with the injection graph. BindsModule places the instance
 * in a ViewModel map keyed by the class's fully qualified name. KeyModule adds that same name to a
 * set of strings.
 */
package kr.bradelio.orzocsat.ui.question.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProblemQuestionListViewModel_HiltModules {
  private ProblemQuestionListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key here and the string returned by KeyModule.provide() are the same literal. They
     * must change together if the class is renamed or moved to another package.
     */
    @Binds
    @IntoMap
    @StringKey("kr.bradelio.orzocsat.ui.question.viewmodel.ProblemQuestionListViewModel")
    public abstract ViewModel binds(ProblemQuestionListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kr.bradelio.orzocsat.ui.question.viewmodel.ProblemQuestionListViewModel";
    }
  }
}
