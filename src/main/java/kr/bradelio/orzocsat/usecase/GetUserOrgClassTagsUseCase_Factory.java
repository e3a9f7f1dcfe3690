/*
 * Builds GetUserOrgClassTagsUseCase objects from a provider of the HttpClassMaterialApi adapter,
 * which is resolved only when get is called.
 */
package kr.bradelio.orzocsat.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.data.api.adapter.HttpClassMaterialApi;

public final class GetUserOrgClassTagsUseCase_Factory implements Factory<GetUserOrgClassTagsUseCase> {
  /**
   * The sole dependency, resolved lazily inside get.
   */
  private final Provider<HttpClassMaterialApi> httpClassMaterialApiProvider;

  public GetUserOrgClassTagsUseCase_Factory(
      Provider<HttpClassMaterialApi> httpClassMaterialApiProvider) {
    this.httpClassMaterialApiProvider = httpClassMaterialApiProvider;
  }

  /**
   * Each call resolves the provider once and wraps the result in a new use case.
   */
  @Override
  public GetUserOrgClassTagsUseCase get() {
    return newInstance(httpClassMaterialApiProvider.get());
  }

  public static GetUserOrgClassTagsUseCase_Factory create(
      Provider<HttpClassMaterialApi> httpClassMaterialApiProvider) {
    return new GetUserOrgClassTagsUseCase_Factory(httpClassMaterialApiProvider);
  }

  /**
   * Constructor shortcut for callers that already hold the API object.
   */
  public static GetUserOrgClassTagsUseCase newInstance(HttpClassMaterialApi httpClassMaterialApi) {
    return new GetUserOrgClassTagsUseCase(httpClassMaterialApi);
  }
}
