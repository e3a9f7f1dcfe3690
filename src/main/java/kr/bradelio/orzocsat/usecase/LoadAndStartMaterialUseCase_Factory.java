/*
 * Builds LoadAndStartMaterialUseCase objects from a UserMaterialRepository provider and a
 * MaterialApi provider. get resolves the repository first, then the API, and passes both to
 * newInstance, which calls the use case constructor.
 */
package kr.bradelio.orzocsat.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.data.api.MaterialApi;
import kr.bradelio.orzocsat.domain.repository.UserMaterialRepository;

public final class LoadAndStartMaterialUseCase_Factory implements Factory<LoadAndStartMaterialUseCase> {
  private final Provider<UserMaterialRepository> userMaterialRepositoryProvider;

  /**
   * Second constructor argument, fetched only after the repository provider has returned.
   */
  private final Provider<MaterialApi> materialApiProvider;

  public LoadAndStartMaterialUseCase_Factory(
      Provider<UserMaterialRepository> userMaterialRepositoryProvider,
      Provider<MaterialApi> materialApiProvider) {
    this.userMaterialRepositoryProvider = userMaterialRepositoryProvider;
    this.materialApiProvider = materialApiProvider;
  }

  /**
   * Builds a new use case per call; an exception from the repository provider prevents the API
   * provider from being called.
   */
  @Override
  public LoadAndStartMaterialUseCase get() {
    return newInstance(userMaterialRepositoryProvider.get(), materialApiProvider.get());
  }

  public static LoadAndStartMaterialUseCase_Factory create(
      Provider<UserMaterialRepository> userMaterialRepositoryProvider,
      Provider<MaterialApi> materialApiProvider) {
    return new LoadAndStartMaterialUseCase_Factory(userMaterialRepositoryProvider, materialApiProvider);
  }

  /**
   * Argument order follows the use case constructor: repository, then API.
   */
  public static LoadAndStartMaterialUseCase newInstance(
      UserMaterialRepository userMaterialRepository, MaterialApi materialApi) {
    return new LoadAndStartMaterialUseCase(userMaterialRepository, materialApi);
  }
}
