/*
 * Builds GetClassTextbookUseCase objects by resolving the ClassTextbookApi provider in get() and
 * passing the result to the use case constructor.
 */
package kr.bradelio.orzocsat.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.data.api.ClassTextbookApi;

public final class GetClassTextbookUseCase_Factory implements Factory<GetClassTextbookUseCase> {
  private final Provider<ClassTextbookApi> classTextbookApiProvider;

  public GetClassTextbookUseCase_Factory(Provider<ClassTextbookApi> classTextbookApiProvider) {
    this.classTextbookApiProvider = classTextbookApiProvider;
  }

  @Override
  public GetClassTextbookUseCase get() {
    // A separate use case is returned on every call; any reuse of the API object comes from the
    // provider's scope.
    return newInstance(classTextbookApiProvider.get());
  }

  public static GetClassTextbookUseCase_Factory create(
      Provider<ClassTextbookApi> classTextbookApiProvider) {
    return new GetClassTextbookUseCase_Factory(classTextbookApiProvider);
  }

  public static GetClassTextbookUseCase newInstance(ClassTextbookApi classTextbookApi) {
    return new GetClassTextbookUseCase(classTextbookApi);
  }
}
