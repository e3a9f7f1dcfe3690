/*
 * Builds a ClassExamPaperApi from FirebaseFunctions for the dependency graph. The constructor
 * keeps a Provider rather than an instance. Each get() pulls a FirebaseFunctions from that
 * Provider and passes it to ApiModule.INSTANCE. The factory stores no result, so every get() asks
 * the module again.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.functions.FirebaseFunctions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.data.api.ClassExamPaperApi;

public final class ApiModule_ProvideClassExamPaperApiFactory implements Factory<ClassExamPaperApi> {
  private final Provider<FirebaseFunctions> functionsProvider;

  public ApiModule_ProvideClassExamPaperApiFactory(Provider<FirebaseFunctions> functionsProvider) {
    this.functionsProvider = functionsProvider;
  }

  @Override
  public ClassExamPaperApi get() {
    return provideClassExamPaperApi(functionsProvider.get());
  }

  public static ApiModule_ProvideClassExamPaperApiFactory create(
      Provider<FirebaseFunctions> functionsProvider) {
    return new ApiModule_ProvideClassExamPaperApiFactory(functionsProvider);
  }

  /**
   * Static entry point that can be called without a factory object. If the module returns null, a
   * NullPointerException is thrown instead of the null being handed on.
   */
  public static ClassExamPaperApi provideClassExamPaperApi(FirebaseFunctions functions) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideClassExamPaperApi(functions));
  }
}
