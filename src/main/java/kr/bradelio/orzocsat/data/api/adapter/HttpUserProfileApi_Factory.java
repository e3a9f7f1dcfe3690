/*
 * Creates HttpUserProfileApi objects from a FirebaseAuth provider and a ktor HttpClient provider
 * that the factory keeps for later calls.
 */
package kr.bradelio.orzocsat.data.api.adapter;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class HttpUserProfileApi_Factory implements Factory<HttpUserProfileApi> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<HttpClient> httpClientProvider;

  public HttpUserProfileApi_Factory(Provider<FirebaseAuth> authProvider,
      Provider<HttpClient> httpClientProvider) {
    this.authProvider = authProvider;
    this.httpClientProvider = httpClientProvider;
  }

  /**
   * Resolves auth and then httpClient on each call and returns a new HttpUserProfileApi. Two calls
   * give two objects, even when the providers return the same dependencies.
   */
  @Override
  public HttpUserProfileApi get() {
    return newInstance(authProvider.get(), httpClientProvider.get());
  }

  /**
   * Keeps the two providers without calling them, so any failure to supply a dependency only shows
   * up when get runs.
   */
  public static HttpUserProfileApi_Factory create(Provider<FirebaseAuth> authProvider,
      Provider<HttpClient> httpClientProvider) {
    return new HttpUserProfileApi_Factory(authProvider, httpClientProvider);
  }

  /**
   * Lets a caller that already holds both dependencies build the api directly, passing auth first
   * and httpClient second.
   */
  public static HttpUserProfileApi newInstance(FirebaseAuth auth, HttpClient httpClient) {
    return new HttpUserProfileApi(auth, httpClient);
  }
}
