/*
 * Supplies DeleteUserClassExamPaperUseCase objects by resolving a ClassExamPaperApi provider in
 * get() and constructing the use case around it.
 */
package kr.bradelio.orzocsat.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.data.api.ClassExamPaperApi;

public final class DeleteUserClassExamPaperUseCase_Factory implements Factory<DeleteUserClassExamPaperUseCase> {
  private final Provider<ClassExamPaperApi> classExamPaperApiProvider;

  public DeleteUserClassExamPaperUseCase_Factory(
      Provider<ClassExamPaperApi> classExamPaperApiProvider) {
    this.classExamPaperApiProvider = classExamPaperApiProvider;
  }

  @Override
  public DeleteUserClassExamPaperUseCase get() {
    // Each invocation returns a separate use case object, and the API is fetched anew from the
    // provider every time.
    return newInstance(classExamPaperApiProvider.get());
  }

  public static DeleteUserClassExamPaperUseCase_Factory create(
      Provider<ClassExamPaperApi> classExamPaperApiProvider) {
    return new DeleteUserClassExamPaperUseCase_Factory(classExamPaperApiProvider);
  }

  /**
   * Usable without the provider when an API instance is already available.
   */
  public static DeleteUserClassExamPaperUseCase newInstance(ClassExamPaperApi classExamPaperApi) {
    return new DeleteUserClassExamPaperUseCase(classExamPaperApi);
  }
}
