/*
 * Creates DeleteUserClassTextbookUseCase instances, wiring in the ClassTextbookApi taken from its
 * provider each time get() is called.
 */
package kr.bradelio.orzocsat.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.data.api.ClassTextbookApi;

public final class DeleteUserClassTextbookUseCase_Factory implements Factory<DeleteUserClassTextbookUseCase> {
  private final Provider<ClassTextbookApi> classTextbookApiProvider;

  public DeleteUserClassTextbookUseCase_Factory(
      Provider<ClassTextbookApi> classTextbookApiProvider) {
    this.classTextbookApiProvider = classTextbookApiProvider;
  }

  @Override
  public DeleteUserClassTextbookUseCase get() {
    // The provider is queried per call, so a new use case is built each time even if the provider
    // returns the same API object.
    return newInstance(classTextbookApiProvider.get());
  }

  public static DeleteUserClassTextbookUseCase_Factory create(
      Provider<ClassTextbookApi> classTextbookApiProvider) {
    return new DeleteUserClassTextbookUseCase_Factory(classTextbookApiProvider);
  }

  public static DeleteUserClassTextbookUseCase newInstance(ClassTextbookApi classTextbookApi) {
    return new DeleteUserClassTextbookUseCase(classTextbookApi);
  }
}
