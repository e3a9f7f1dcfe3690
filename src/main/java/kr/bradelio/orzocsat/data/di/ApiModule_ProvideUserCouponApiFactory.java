/*
 * Builds CouponApi from three inputs: FirebaseAuth, a Ktor HttpClient and
 * FirebaseRemoteConfigManager. The constructor only stores the three Providers. get() resolves all
 * three at once and forwards them, in declaration order, to ApiModule.INSTANCE. The static
 * provider enforces a non-null result.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

import kr.bradelio.orzocsat.data.api.CouponApi;
import kr.bradelio.orzocsat.util.manager.adapters.FirebaseRemoteConfigManager;

public final class ApiModule_ProvideUserCouponApiFactory implements Factory<CouponApi> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<HttpClient> httpClientProvider;

  /**
   * Third dependency, unique among the API factories here; it gives the coupon API access to the
   * remote config manager as well as auth and HTTP.
   */
  private final Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider;

  public ApiModule_ProvideUserCouponApiFactory(Provider<FirebaseAuth> authProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider) {
    this.authProvider = authProvider;
    this.httpClientProvider = httpClientProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  @Override
  public CouponApi get() {
    // All three Providers are resolved on every call, even if some were resolved for an earlier
    // call, and nothing is cached between calls.
    return provideUserCouponApi(authProvider.get(), httpClientProvider.get(), remoteConfigManagerProvider.get());
  }

  public static ApiModule_ProvideUserCouponApiFactory create(
      Provider<FirebaseAuth> authProvider, Provider<HttpClient> httpClientProvider,
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider) {
    return new ApiModule_ProvideUserCouponApiFactory(authProvider, httpClientProvider, remoteConfigManagerProvider);
  }

  public static CouponApi provideUserCouponApi(FirebaseAuth auth, HttpClient httpClient,
      FirebaseRemoteConfigManager remoteConfigManager) {
    // Throws NullPointerException when the module returns null, so a missing CouponApi fails at
    // injection time rather than at first use.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideUserCouponApi(auth, httpClient, remoteConfigManager));
  }
}
