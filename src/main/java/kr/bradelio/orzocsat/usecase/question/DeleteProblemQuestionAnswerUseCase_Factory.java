/*
 * Makes DeleteProblemQuestionAnswerUseCase objects around a FirebaseAuth and a Ktor HttpClient.
 * The factory holds a provider for each dependency and resolves both on every get(), handing them
 * to newInstance, so no use case instance is reused between calls.
 */
package kr.bradelio.orzocsat.usecase.question;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class DeleteProblemQuestionAnswerUseCase_Factory implements Factory<DeleteProblemQuestionAnswerUseCase> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<HttpClient> httpClientProvider;

  public DeleteProblemQuestionAnswerUseCase_Factory(Provider<FirebaseAuth> authProvider,
      Provider<HttpClient> httpClientProvider) {
    this.authProvider = authProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public DeleteProblemQuestionAnswerUseCase get() {
    return newInstance(authProvider.get(), httpClientProvider.get());
  }

  public static DeleteProblemQuestionAnswerUseCase_Factory create(
      Provider<FirebaseAuth> authProvider, Provider<HttpClient> httpClientProvider) {
    return new DeleteProblemQuestionAnswerUseCase_Factory(authProvider, httpClientProvider);
  }

  /**
   * Direct construction from ready dependencies, used by get() and open to callers without
   * providers.
   */
  public static DeleteProblemQuestionAnswerUseCase newInstance(FirebaseAuth auth,
      HttpClient httpClient) {
    return new DeleteProblemQuestionAnswerUseCase(auth, httpClient);
  }
}
