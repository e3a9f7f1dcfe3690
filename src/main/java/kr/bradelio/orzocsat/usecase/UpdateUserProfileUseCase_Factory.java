/*
 * Produces UpdateUserProfileUseCase objects around an HttpUserProfileApi, which the stored
 * Provider yields each time get() runs. newInstance performs the actual construction and can also
 * be called on its own.
 */
package kr.bradelio.orzocsat.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.data.api.adapter.HttpUserProfileApi;

public final class UpdateUserProfileUseCase_Factory implements Factory<UpdateUserProfileUseCase> {
  private final Provider<HttpUserProfileApi> userProfileApiProvider;

  public UpdateUserProfileUseCase_Factory(Provider<HttpUserProfileApi> userProfileApiProvider) {
    this.userProfileApiProvider = userProfileApiProvider;
  }

  @Override
  public UpdateUserProfileUseCase get() {
    // The API is resolved lazily here, not when the factory is built, and every call produces a
    // new use case.
    return newInstance(userProfileApiProvider.get());
  }

  public static UpdateUserProfileUseCase_Factory create(
      Provider<HttpUserProfileApi> userProfileApiProvider) {
    return new UpdateUserProfileUseCase_Factory(userProfileApiProvider);
  }

  public static UpdateUserProfileUseCase newInstance(HttpUserProfileApi userProfileApi) {
    return new UpdateUserProfileUseCase(userProfileApi);
  }
}
