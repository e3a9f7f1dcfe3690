/*
 * Makes StartUserClassMockExamUseCase objects that depend on a ClassMockExamApi read from a
 * Provider. get() resolves the API and delegates construction to the static newInstance.
 */
package kr.bradelio.orzocsat.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.data.api.ClassMockExamApi;

public final class StartUserClassMockExamUseCase_Factory implements Factory<StartUserClassMockExamUseCase> {
  private final Provider<ClassMockExamApi> classMockExamApiProvider;

  public StartUserClassMockExamUseCase_Factory(
      Provider<ClassMockExamApi> classMockExamApiProvider) {
    this.classMockExamApiProvider = classMockExamApiProvider;
  }

  @Override
  public StartUserClassMockExamUseCase get() {
    // Builds a fresh use case every time. The API object may be shared, depending on the provider.
    return newInstance(classMockExamApiProvider.get());
  }

  public static StartUserClassMockExamUseCase_Factory create(
      Provider<ClassMockExamApi> classMockExamApiProvider) {
    return new StartUserClassMockExamUseCase_Factory(classMockExamApiProvider);
  }

  /**
   * Static constructor wrapper usable without the factory.
   */
  public static StartUserClassMockExamUseCase newInstance(ClassMockExamApi classMockExamApi) {
    return new StartUserClassMockExamUseCase(classMockExamApi);
  }
}
