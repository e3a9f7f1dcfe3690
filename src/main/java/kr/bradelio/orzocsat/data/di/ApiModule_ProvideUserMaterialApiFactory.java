/*
 * Supplies MaterialApi, built from FirebaseFunctions, via provideUserMaterialApi. Each get()
 * resolves the stored Provider and asks ApiModule.INSTANCE for a fresh result. That result is
 * checked to be non-null.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.functions.FirebaseFunctions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.data.api.MaterialApi;

public final class ApiModule_ProvideUserMaterialApiFactory implements Factory<MaterialApi> {
  private final Provider<FirebaseFunctions> functionsProvider;

  public ApiModule_ProvideUserMaterialApiFactory(Provider<FirebaseFunctions> functionsProvider) {
    this.functionsProvider = functionsProvider;
  }

  @Override
  public MaterialApi get() {
    return provideUserMaterialApi(functionsProvider.get());
  }

  public static ApiModule_ProvideUserMaterialApiFactory create(
      Provider<FirebaseFunctions> functionsProvider) {
    return new ApiModule_ProvideUserMaterialApiFactory(functionsProvider);
  }

  /**
   * Usable directly with an existing FirebaseFunctions; a null result from the module surfaces
   * here as NullPointerException.
   */
  public static MaterialApi provideUserMaterialApi(FirebaseFunctions functions) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideUserMaterialApi(functions));
  }
}
