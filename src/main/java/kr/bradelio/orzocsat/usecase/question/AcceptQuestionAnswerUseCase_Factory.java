/*
 * Builds AcceptQuestionAnswerUseCase objects, each taking a FirebaseAuth and a Ktor HttpClient.
 * The factory stores one provider for each; get() resolves them in order and delegates to
 * newInstance, the only spot that calls the use case constructor.
 */
package kr.bradelio.orzocsat.usecase.question;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class AcceptQuestionAnswerUseCase_Factory implements Factory<AcceptQuestionAnswerUseCase> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<HttpClient> httpClientProvider;

  public AcceptQuestionAnswerUseCase_Factory(Provider<FirebaseAuth> authProvider,
      Provider<HttpClient> httpClientProvider) {
    this.authProvider = authProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public AcceptQuestionAnswerUseCase get() {
    // Providers are resolved lazily, at this point rather than when the factory is built.
    return newInstance(authProvider.get(), httpClientProvider.get());
  }

  public static AcceptQuestionAnswerUseCase_Factory create(Provider<FirebaseAuth> authProvider,
      Provider<HttpClient> httpClientProvider) {
    return new AcceptQuestionAnswerUseCase_Factory(authProvider, httpClientProvider);
  }

  public static AcceptQuestionAnswerUseCase newInstance(FirebaseAuth auth, HttpClient httpClient) {
    return new AcceptQuestionAnswerUseCase(auth, httpClient);
  }
}
