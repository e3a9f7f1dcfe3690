/*
 * Creates GetClassMockExamUseCase objects, resolving the ClassMockExamApi from a stored provider
 * each time get() runs and handing it to the constructor.
 */
package kr.bradelio.orzocsat.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.data.api.ClassMockExamApi;

public final class GetClassMockExamUseCase_Factory implements Factory<GetClassMockExamUseCase> {
  private final Provider<ClassMockExamApi> classMockExamApiProvider;

  public GetClassMockExamUseCase_Factory(Provider<ClassMockExamApi> classMockExamApiProvider) {
    this.classMockExamApiProvider = classMockExamApiProvider;
  }

  @Override
  public GetClassMockExamUseCase get() {
    // Nothing is kept between calls; each call builds another use case around whatever the
    // provider returns.
    return newInstance(classMockExamApiProvider.get());
  }

  public static GetClassMockExamUseCase_Factory create(
      Provider<ClassMockExamApi> classMockExamApiProvider) {
    return new GetClassMockExamUseCase_Factory(classMockExamApiProvider);
  }

  public static GetClassMockExamUseCase newInstance(ClassMockExamApi classMockExamApi) {
    return new GetClassMockExamUseCase(classMockExamApi);
  }
}
