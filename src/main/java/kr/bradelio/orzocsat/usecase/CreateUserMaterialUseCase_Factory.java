/*
 * Provides CreateUserMaterialUseCase instances for Dagger, each built from a MaterialApi obtained
 * from the stored provider at get() time.
 */
package kr.bradelio.orzocsat.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.data.api.MaterialApi;

public final class CreateUserMaterialUseCase_Factory implements Factory<CreateUserMaterialUseCase> {
  private final Provider<MaterialApi> materialApiProvider;

  public CreateUserMaterialUseCase_Factory(Provider<MaterialApi> materialApiProvider) {
    this.materialApiProvider = materialApiProvider;
  }

  @Override
  public CreateUserMaterialUseCase get() {
    return newInstance(materialApiProvider.get());
  }

  public static CreateUserMaterialUseCase_Factory create(
      Provider<MaterialApi> materialApiProvider) {
    return new CreateUserMaterialUseCase_Factory(materialApiProvider);
  }

  /**
   * Static construction path shared by get() and by any caller that already holds a MaterialApi.
   */
  public static CreateUserMaterialUseCase newInstance(MaterialApi materialApi) {
    return new CreateUserMaterialUseCase(materialApi);
  }
}
