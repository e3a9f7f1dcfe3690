/*
 * Produces DeleteUserMaterialUseCase objects by resolving the stored MaterialApi provider in get()
 * and forwarding the value to the constructor.
 */
package kr.bradelio.orzocsat.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.data.api.MaterialApi;

public final class DeleteUserMaterialUseCase_Factory implements Factory<DeleteUserMaterialUseCase> {
  private final Provider<MaterialApi> materialApiProvider;

  public DeleteUserMaterialUseCase_Factory(Provider<MaterialApi> materialApiProvider) {
    this.materialApiProvider = materialApiProvider;
  }

  @Override
  public DeleteUserMaterialUseCase get() {
    return newInstance(materialApiProvider.get());
  }

  /**
   * Wraps the provider in a factory without resolving it; resolution waits until get() is called.
   */
  public static DeleteUserMaterialUseCase_Factory create(
      Provider<MaterialApi> materialApiProvider) {
    return new DeleteUserMaterialUseCase_Factory(materialApiProvider);
  }

  public static DeleteUserMaterialUseCase newInstance(MaterialApi materialApi) {
    return new DeleteUserMaterialUseCase(materialApi);
  }
}
