/*
 * Creates CreateUserClassExamPaperUseCase objects on demand by resolving a single
 * ClassExamPaperApi provider inside get() and handing the result to the use case constructor.
 */
package kr.bradelio.orzocsat.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.data.api.ClassExamPaperApi;

public final class CreateUserClassExamPaperUseCase_Factory implements Factory<CreateUserClassExamPaperUseCase> {
  private final Provider<ClassExamPaperApi> classExamPaperApiProvider;

  public CreateUserClassExamPaperUseCase_Factory(
      Provider<ClassExamPaperApi> classExamPaperApiProvider) {
    this.classExamPaperApiProvider = classExamPaperApiProvider;
  }

  @Override
  public CreateUserClassExamPaperUseCase get() {
    // A new use case is constructed on every call; only the API object may be shared, depending on
    // the provider's scope.
    return newInstance(classExamPaperApiProvider.get());
  }

  public static CreateUserClassExamPaperUseCase_Factory create(
      Provider<ClassExamPaperApi> classExamPaperApiProvider) {
    return new CreateUserClassExamPaperUseCase_Factory(classExamPaperApiProvider);
  }

  public static CreateUserClassExamPaperUseCase newInstance(ClassExamPaperApi classExamPaperApi) {
    return new CreateUserClassExamPaperUseCase(classExamPaperApi);
  }
}
