/*
 * Creates FeaturedApi from FirebaseFunctions on demand. get() resolves the Provider captured at
 * construction and delegates to the static provider. The static provider calls ApiModule.INSTANCE
 * and rejects a null result.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.functions.FirebaseFunctions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.data.api.FeaturedApi;

public final class ApiModule_ProvideFeaturedApiFactory implements Factory<FeaturedApi> {
  private final Provider<FirebaseFunctions> functionsProvider;

  public ApiModule_ProvideFeaturedApiFactory(Provider<FirebaseFunctions> functionsProvider) {
    this.functionsProvider = functionsProvider;
  }

  @Override
  public FeaturedApi get() {
    return provideFeaturedApi(functionsProvider.get());
  }

  public static ApiModule_ProvideFeaturedApiFactory create(
      Provider<FirebaseFunctions> functionsProvider) {
    return new ApiModule_ProvideFeaturedApiFactory(functionsProvider);
  }

  /**
   * Can be called directly with a FirebaseFunctions already in hand, bypassing the Provider
   * entirely.
   */
  public static FeaturedApi provideFeaturedApi(FirebaseFunctions functions) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideFeaturedApi(functions));
  }
}
