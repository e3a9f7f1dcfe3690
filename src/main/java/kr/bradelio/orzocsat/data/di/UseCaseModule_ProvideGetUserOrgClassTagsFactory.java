/*
 * Supplies GetUserOrgClassTagsUseCase objects to the dependency graph by taking an
 * HttpClassMaterialApi from its provider and passing it to UseCaseModule's provide method. The
 * constructor and create only store the provider, and get() joins the provider lookup to the
 * static provide step.
 */
package kr.bradelio.orzocsat.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.data.api.adapter.HttpClassMaterialApi;
import kr.bradelio.orzocsat.usecase.GetUserOrgClassTagsUseCase;

public final class UseCaseModule_ProvideGetUserOrgClassTagsFactory implements Factory<GetUserOrgClassTagsUseCase> {
  private final Provider<HttpClassMaterialApi> httpClassMaterialApiProvider;

  public UseCaseModule_ProvideGetUserOrgClassTagsFactory(
      Provider<HttpClassMaterialApi> httpClassMaterialApiProvider) {
    this.httpClassMaterialApiProvider = httpClassMaterialApiProvider;
  }

  @Override
  public GetUserOrgClassTagsUseCase get() {
    // The api provider is queried on every call, and this class keeps no instance of its own.
    return provideGetUserOrgClassTags(httpClassMaterialApiProvider.get());
  }

  public static UseCaseModule_ProvideGetUserOrgClassTagsFactory create(
      Provider<HttpClassMaterialApi> httpClassMaterialApiProvider) {
    return new UseCaseModule_ProvideGetUserOrgClassTagsFactory(httpClassMaterialApiProvider);
  }

  public static GetUserOrgClassTagsUseCase provideGetUserOrgClassTags(
      HttpClassMaterialApi httpClassMaterialApi) {
    // If the module method returns null, checkNotNullFromProvides throws here, so the null never
    // reaches a consumer.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetUserOrgClassTags(httpClassMaterialApi));
  }
}
