/*
 * Creates PurchaseProductUseCase objects from a FirebaseAuth and a Ktor HttpClient. The two
 * providers are kept as fields and both are resolved in get(), which passes auth then client to
 * newInstance; create builds the factory statically.
 */
package kr.bradelio.orzocsat.usecase.purchase;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class PurchaseProductUseCase_Factory implements Factory<PurchaseProductUseCase> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<HttpClient> httpClientProvider;

  public PurchaseProductUseCase_Factory(Provider<FirebaseAuth> authProvider,
      Provider<HttpClient> httpClientProvider) {
    this.authProvider = authProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public PurchaseProductUseCase get() {
    // Each get() resolves both providers again, so a new use case is made per call.
    return newInstance(authProvider.get(), httpClientProvider.get());
  }

  public static PurchaseProductUseCase_Factory create(Provider<FirebaseAuth> authProvider,
      Provider<HttpClient> httpClientProvider) {
    return new PurchaseProductUseCase_Factory(authProvider, httpClientProvider);
  }

  public static PurchaseProductUseCase newInstance(FirebaseAuth auth, HttpClient httpClient) {
    return new PurchaseProductUseCase(auth, httpClient);
  }
}
