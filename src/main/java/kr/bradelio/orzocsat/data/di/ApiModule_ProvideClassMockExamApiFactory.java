/*
 * Supplies ClassMockExamApi to the graph. Each get() resolves FirebaseFunctions from the stored
 * Provider and hands it to ApiModule.INSTANCE through the static provider. That static provider
 * rejects a null return with NullPointerException.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.functions.FirebaseFunctions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.data.api.ClassMockExamApi;

public final class ApiModule_ProvideClassMockExamApiFactory implements Factory<ClassMockExamApi> {
  private final Provider<FirebaseFunctions> functionsProvider;

  public ApiModule_ProvideClassMockExamApiFactory(Provider<FirebaseFunctions> functionsProvider) {
    this.functionsProvider = functionsProvider;
  }

  @Override
  public ClassMockExamApi get() {
    return provideClassMockExamApi(functionsProvider.get());
  }

  /**
   * Builds a new factory on every call, unlike the argument-free factories that share one
   * instance, because each factory carries its own Provider.
   */
  public static ApiModule_ProvideClassMockExamApiFactory create(
      Provider<FirebaseFunctions> functionsProvider) {
    return new ApiModule_ProvideClassMockExamApiFactory(functionsProvider);
  }

  public static ClassMockExamApi provideClassMockExamApi(FirebaseFunctions functions) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideClassMockExamApi(functions));
  }
}
