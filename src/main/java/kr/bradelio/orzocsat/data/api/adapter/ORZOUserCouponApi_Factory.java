/*
 * Builds ORZOUserCouponApi objects from three providers: FirebaseAuth, a ktor HttpClient and
 * FirebaseRemoteConfigManager. The factory keeps the providers and fetches from them only when an
 * api is requested. The three values reach the constructor in the same order everywhere: auth,
 * httpClient, remoteConfigManager.
 */
package kr.bradelio.orzocsat.data.api.adapter;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

import kr.bradelio.orzocsat.util.manager.adapters.FirebaseRemoteConfigManager;

public final class ORZOUserCouponApi_Factory implements Factory<ORZOUserCouponApi> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<HttpClient> httpClientProvider;

  private final Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider;

  public ORZOUserCouponApi_Factory(Provider<FirebaseAuth> authProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider) {
    this.authProvider = authProvider;
    this.httpClientProvider = httpClientProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  /**
   * Calls the three providers in order, auth, httpClient, then remoteConfigManager, and constructs
   * a new ORZOUserCouponApi on every call. Repeated calls never share an instance through this
   * factory.
   */
  @Override
  public ORZOUserCouponApi get() {
    return newInstance(authProvider.get(), httpClientProvider.get(), remoteConfigManagerProvider.get());
  }

  /**
   * Stores all three providers unresolved. A dependency that cannot be supplied only fails once
   * get runs.
   */
  public static ORZOUserCouponApi_Factory create(Provider<FirebaseAuth> authProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider) {
    return new ORZOUserCouponApi_Factory(authProvider, httpClientProvider, remoteConfigManagerProvider);
  }

  /**
   * Takes the three dependencies directly, in the constructor's order, for callers that already
   * hold them and need no providers.
   */
  public static ORZOUserCouponApi newInstance(FirebaseAuth auth, HttpClient httpClient,
      FirebaseRemoteConfigManager remoteConfigManager) {
    return new ORZOUserCouponApi(auth, httpClient, remoteConfigManager);
  }
}
