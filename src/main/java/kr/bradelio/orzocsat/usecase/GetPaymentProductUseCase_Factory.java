/*
 * Builds GetPaymentProductUseCase objects from a FirebaseAuth provider and a Ktor HttpClient
 * provider. get resolves both on each call and constructs a new use case from them.
 */
package kr.bradelio.orzocsat.usecase;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class GetPaymentProductUseCase_Factory implements Factory<GetPaymentProductUseCase> {
  /**
   * Resolved before the HTTP client on every get call.
   */
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<HttpClient> httpClientProvider;

  public GetPaymentProductUseCase_Factory(Provider<FirebaseAuth> authProvider,
      Provider<HttpClient> httpClientProvider) {
    this.authProvider = authProvider;
    this.httpClientProvider = httpClientProvider;
  }

  /**
   * If the auth provider throws, the HTTP client provider is never called and no use case is
   * built.
   */
  @Override
  public GetPaymentProductUseCase get() {
    return newInstance(authProvider.get(), httpClientProvider.get());
  }

  public static GetPaymentProductUseCase_Factory create(Provider<FirebaseAuth> authProvider,
      Provider<HttpClient> httpClientProvider) {
    return new GetPaymentProductUseCase_Factory(authProvider, httpClientProvider);
  }

  /**
   * Constructs the use case from an auth instance and an HTTP client already in hand.
   */
  public static GetPaymentProductUseCase newInstance(FirebaseAuth auth, HttpClient httpClient) {
    return new GetPaymentProductUseCase(auth, httpClient);
  }
}
