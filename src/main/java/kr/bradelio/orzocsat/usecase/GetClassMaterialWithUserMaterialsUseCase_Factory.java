/*
 * Assembles GetClassMaterialWithUserMaterialsUseCase instances from two repositories, one for
 * class materials and one for the user's class materials. The factory keeps both providers,
 * resolves them on each get(), and forwards them through newInstance. This keeps a single
 * construction path for the dependency graph and for direct callers.
 */
package kr.bradelio.orzocsat.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.ClassMaterialRepository;
import kr.bradelio.orzocsat.domain.repository.UserClassMaterialRepository;

public final class GetClassMaterialWithUserMaterialsUseCase_Factory implements Factory<GetClassMaterialWithUserMaterialsUseCase> {
  private final Provider<ClassMaterialRepository> classMaterialRepositoryProvider;

  private final Provider<UserClassMaterialRepository> userClassMaterialRepositoryProvider;

  public GetClassMaterialWithUserMaterialsUseCase_Factory(
      Provider<ClassMaterialRepository> classMaterialRepositoryProvider,
      Provider<UserClassMaterialRepository> userClassMaterialRepositoryProvider) {
    this.classMaterialRepositoryProvider = classMaterialRepositoryProvider;
    this.userClassMaterialRepositoryProvider = userClassMaterialRepositoryProvider;
  }

  @Override
  public GetClassMaterialWithUserMaterialsUseCase get() {
    // The class material repository is resolved first, then the user repository; a new use case
    // object is created per call.
    return newInstance(classMaterialRepositoryProvider.get(), userClassMaterialRepositoryProvider.get());
  }

  public static GetClassMaterialWithUserMaterialsUseCase_Factory create(
      Provider<ClassMaterialRepository> classMaterialRepositoryProvider,
      Provider<UserClassMaterialRepository> userClassMaterialRepositoryProvider) {
    return new GetClassMaterialWithUserMaterialsUseCase_Factory(classMaterialRepositoryProvider, userClassMaterialRepositoryProvider);
  }

  /**
   * Parameter order mirrors the constructor. The two repository types differ, so mixing them up is
   * a compile error.
   */
  public static GetClassMaterialWithUserMaterialsUseCase newInstance(
      ClassMaterialRepository classMaterialRepository,
      UserClassMaterialRepository userClassMaterialRepository) {
    return new GetClassMaterialWithUserMaterialsUseCase(classMaterialRepository, userClassMaterialRepository);
  }
}
