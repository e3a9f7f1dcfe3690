/*
 * Builds CreateUserClassTextbookUseCase objects, pulling the ClassTextbookApi from a stored
 * provider on each get() and passing it to the constructor through newInstance.
 */
package kr.bradelio.orzocsat.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.data.api.ClassTextbookApi;

public final class CreateUserClassTextbookUseCase_Factory implements Factory<CreateUserClassTextbookUseCase> {
  private final Provider<ClassTextbookApi> classTextbookApiProvider;

  public CreateUserClassTextbookUseCase_Factory(
      Provider<ClassTextbookApi> classTextbookApiProvider) {
    this.classTextbookApiProvider = classTextbookApiProvider;
  }

  @Override
  public CreateUserClassTextbookUseCase get() {
    // The provider is resolved here and not in the constructor, so the factory can be created
    // without resolving the API; each call still builds a new use case.
    return newInstance(classTextbookApiProvider.get());
  }

  public static CreateUserClassTextbookUseCase_Factory create(
      Provider<ClassTextbookApi> classTextbookApiProvider) {
    return new CreateUserClassTextbookUseCase_Factory(classTextbookApiProvider);
  }

  public static CreateUserClassTextbookUseCase newInstance(ClassTextbookApi classTextbookApi) {
    return new CreateUserClassTextbookUseCase(classTextbookApi);
  }
}
