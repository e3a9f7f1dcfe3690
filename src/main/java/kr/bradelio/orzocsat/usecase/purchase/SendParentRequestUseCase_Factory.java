/*
 * Provides SendParentRequestUseCase objects that depend on FirebaseAuth and a Ktor HttpClient.
 * get() fetches both from their providers at call time and hands them to newInstance in
 * constructor order, giving a fresh use case each time.
 */
package kr.bradelio.orzocsat.usecase.purchase;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class SendParentRequestUseCase_Factory implements Factory<SendParentRequestUseCase> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<HttpClient> httpClientProvider;

  public SendParentRequestUseCase_Factory(Provider<FirebaseAuth> authProvider,
      Provider<HttpClient> httpClientProvider) {
    this.authProvider = authProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public SendParentRequestUseCase get() {
    return newInstance(authProvider.get(), httpClientProvider.get());
  }

  public static SendParentRequestUseCase_Factory create(Provider<FirebaseAuth> authProvider,
      Provider<HttpClient> httpClientProvider) {
    return new SendParentRequestUseCase_Factory(authProvider, httpClientProvider);
  }

  /**
   * Static constructor path for callers that already hold both dependencies and need no providers.
   */
  public static SendParentRequestUseCase newInstance(FirebaseAuth auth, HttpClient httpClient) {
    return new SendParentRequestUseCase(auth, httpClient);
  }
}
