/*
 * Supplies the ProblemQuestionListViewModel key string by delegating to the static provide() of
 * ProblemQuestionListViewModel_HiltModules.KeyModule, and create() hands out one shared factory
 * instance.
 */
package kr.bradelio.orzocsat.ui.question.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProblemQuestionListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProblemQuestionListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so a null key fails here
    // instead of entering the string set.
    return Preconditions.checkNotNullFromProvides(ProblemQuestionListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The holder class is initialized on the first create() call, which builds INSTANCE once.
     */
    private static final ProblemQuestionListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProblemQuestionListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
