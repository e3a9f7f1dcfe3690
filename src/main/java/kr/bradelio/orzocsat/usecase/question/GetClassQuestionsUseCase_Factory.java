/*
 * Hands out GetClassQuestionsUseCase objects wired with a FirebaseAuth and a Ktor HttpClient.
 * get() resolves both stored providers and delegates to newInstance, producing a new use case on
 * each invocation.
 */
package kr.bradelio.orzocsat.usecase.question;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class GetClassQuestionsUseCase_Factory implements Factory<GetClassQuestionsUseCase> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<HttpClient> httpClientProvider;

  public GetClassQuestionsUseCase_Factory(Provider<FirebaseAuth> authProvider,
      Provider<HttpClient> httpClientProvider) {
    this.authProvider = authProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public GetClassQuestionsUseCase get() {
    // Nothing from earlier calls is retained; the factory's only state is the two providers.
    return newInstance(authProvider.get(), httpClientProvider.get());
  }

  public static GetClassQuestionsUseCase_Factory create(Provider<FirebaseAuth> authProvider,
      Provider<HttpClient> httpClientProvider) {
    return new GetClassQuestionsUseCase_Factory(authProvider, httpClientProvider);
  }

  public static GetClassQuestionsUseCase newInstance(FirebaseAuth auth, HttpClient httpClient) {
    return new GetClassQuestionsUseCase(auth, httpClient);
  }
}
