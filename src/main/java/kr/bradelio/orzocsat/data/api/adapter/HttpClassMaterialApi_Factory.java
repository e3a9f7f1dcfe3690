/*
 * Builds HttpClassMaterialApi objects from two providers, a FirebaseAuth and a ktor HttpClient,
 * which are passed to the constructor in that order.
 */
package kr.bradelio.orzocsat.data.api.adapter;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class HttpClassMaterialApi_Factory implements Factory<HttpClassMaterialApi> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<HttpClient> httpClientProvider;

  public HttpClassMaterialApi_Factory(Provider<FirebaseAuth> authProvider,
      Provider<HttpClient> httpClientProvider) {
    this.authProvider = authProvider;
    this.httpClientProvider = httpClientProvider;
  }

  /**
   * Calls the auth provider first and the HttpClient provider second on each call, then creates a
   * new HttpClassMaterialApi. Nothing is cached between calls.
   */
  @Override
  public HttpClassMaterialApi get() {
    return newInstance(authProvider.get(), httpClientProvider.get());
  }

  /**
   * Stores both providers unresolved. Neither dependency is fetched until get runs.
   */
  public static HttpClassMaterialApi_Factory create(Provider<FirebaseAuth> authProvider,
      Provider<HttpClient> httpClientProvider) {
    return new HttpClassMaterialApi_Factory(authProvider, httpClientProvider);
  }

  /**
   * Argument order matches the HttpClassMaterialApi constructor, auth before httpClient. Swapping
   * them in the call would not compile, because the two types differ.
   */
  public static HttpClassMaterialApi newInstance(FirebaseAuth auth, HttpClient httpClient) {
    return new HttpClassMaterialApi(auth, httpClient);
  }
}
