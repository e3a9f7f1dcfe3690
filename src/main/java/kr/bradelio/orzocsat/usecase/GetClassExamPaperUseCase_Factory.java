/*
 * Constructs GetClassExamPaperUseCase objects by pulling a ClassExamPaperApi from its provider
 * inside get() and passing it to the use case constructor.
 */
package kr.bradelio.orzocsat.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.data.api.ClassExamPaperApi;

public final class GetClassExamPaperUseCase_Factory implements Factory<GetClassExamPaperUseCase> {
  private final Provider<ClassExamPaperApi> classExamPaperApiProvider;

  public GetClassExamPaperUseCase_Factory(Provider<ClassExamPaperApi> classExamPaperApiProvider) {
    this.classExamPaperApiProvider = classExamPaperApiProvider;
  }

  @Override
  public GetClassExamPaperUseCase get() {
    // A fresh use case results from every call; whether the API instance is reused depends on the
    // provider's scope.
    return newInstance(classExamPaperApiProvider.get());
  }

  public static GetClassExamPaperUseCase_Factory create(
      Provider<ClassExamPaperApi> classExamPaperApiProvider) {
    return new GetClassExamPaperUseCase_Factory(classExamPaperApiProvider);
  }

  public static GetClassExamPaperUseCase newInstance(ClassExamPaperApi classExamPaperApi) {
    return new GetClassExamPaperUseCase(classExamPaperApi);
  }
}
