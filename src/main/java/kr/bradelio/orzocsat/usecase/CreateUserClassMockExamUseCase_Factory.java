/*
 * Creates CreateUserClassMockExamUseCase objects by resolving their one ClassMockExamApi
 * dependency from a provider each time get() runs.
 */
package kr.bradelio.orzocsat.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.data.api.ClassMockExamApi;

public final class CreateUserClassMockExamUseCase_Factory implements Factory<CreateUserClassMockExamUseCase> {
  private final Provider<ClassMockExamApi> classMockExamApiProvider;

  public CreateUserClassMockExamUseCase_Factory(
      Provider<ClassMockExamApi> classMockExamApiProvider) {
    this.classMockExamApiProvider = classMockExamApiProvider;
  }

  @Override
  public CreateUserClassMockExamUseCase get() {
    // Nothing is cached here: every call constructs a new use case, and any sharing of the API
    // instance comes from the provider itself.
    return newInstance(classMockExamApiProvider.get());
  }

  public static CreateUserClassMockExamUseCase_Factory create(
      Provider<ClassMockExamApi> classMockExamApiProvider) {
    return new CreateUserClassMockExamUseCase_Factory(classMockExamApiProvider);
  }

  public static CreateUserClassMockExamUseCase newInstance(ClassMockExamApi classMockExamApi) {
    return new CreateUserClassMockExamUseCase(classMockExamApi);
  }
}
