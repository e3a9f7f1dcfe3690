/*
 * Wraps ProblemQuestionDetailViewModel_HiltModules.KeyModule.provide() as a Factory of String.
 * create() always hands out one shared instance, and get() returns the null-checked class name.
 */
package kr.bradelio.orzocsat.ui.question.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link dagger.internal.Factory} for generating instances of {@link String}.
 */
public final class ProblemQuestionDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProblemQuestionDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // INSTANCE lives in a nested holder class, so it is created the first time create() is called.
    // The JVM's class initialization guarantees that this happens only once.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module returns null; otherwise the same string is
    // returned.
    return Preconditions.checkNotNullFromProvides(ProblemQuestionDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ProblemQuestionDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProblemQuestionDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
