/*
 * Produces CreateUserClassMaterialUseCase instances by combining a ClassMaterialApi with a
 * UserClassMaterialRepository. Both providers are stored at construction, resolved together on
 * each get(), and forwarded through newInstance. Direct callers and the dependency graph therefore
 * build the object the same way.
 */
package kr.bradelio.orzocsat.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.data.api.ClassMaterialApi;
import kr.bradelio.orzocsat.domain.repository.UserClassMaterialRepository;

public final class CreateUserClassMaterialUseCase_Factory implements Factory<CreateUserClassMaterialUseCase> {
  private final Provider<ClassMaterialApi> classMaterialApiProvider;

  private final Provider<UserClassMaterialRepository> userClassMaterialRepositoryProvider;

  public CreateUserClassMaterialUseCase_Factory(
      Provider<ClassMaterialApi> classMaterialApiProvider,
      Provider<UserClassMaterialRepository> userClassMaterialRepositoryProvider) {
    this.classMaterialApiProvider = classMaterialApiProvider;
    this.userClassMaterialRepositoryProvider = userClassMaterialRepositoryProvider;
  }

  @Override
  public CreateUserClassMaterialUseCase get() {
    // The API provider is consulted before the repository provider, and each call yields a
    // distinct use case object.
    return newInstance(classMaterialApiProvider.get(), userClassMaterialRepositoryProvider.get());
  }

  public static CreateUserClassMaterialUseCase_Factory create(
      Provider<ClassMaterialApi> classMaterialApiProvider,
      Provider<UserClassMaterialRepository> userClassMaterialRepositoryProvider) {
    return new CreateUserClassMaterialUseCase_Factory(classMaterialApiProvider, userClassMaterialRepositoryProvider);
  }

  /**
   * Callers can use this with concrete instances to skip the provider layer entirely.
   */
  public static CreateUserClassMaterialUseCase newInstance(ClassMaterialApi classMaterialApi,
      UserClassMaterialRepository userClassMaterialRepository) {
    return new CreateUserClassMaterialUseCase(classMaterialApi, userClassMaterialRepository);
  }
}
