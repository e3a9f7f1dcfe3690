/*
 * Creates UpdateProblemQuestionAnswerLikeUseCase objects from a FirebaseAuth and a Ktor
 * HttpClient. The factory keeps one provider per dependency; get() resolves both each time and
 * passes them to newInstance, so every call returns a separately constructed use case.
 */
package kr.bradelio.orzocsat.usecase.question;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class UpdateProblemQuestionAnswerLikeUseCase_Factory implements Factory<UpdateProblemQuestionAnswerLikeUseCase> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<HttpClient> httpClientProvider;

  public UpdateProblemQuestionAnswerLikeUseCase_Factory(Provider<FirebaseAuth> authProvider,
      Provider<HttpClient> httpClientProvider) {
    this.authProvider = authProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public UpdateProblemQuestionAnswerLikeUseCase get() {
    return newInstance(authProvider.get(), httpClientProvider.get());
  }

  public static UpdateProblemQuestionAnswerLikeUseCase_Factory create(
      Provider<FirebaseAuth> authProvider, Provider<HttpClient> httpClientProvider) {
    return new UpdateProblemQuestionAnswerLikeUseCase_Factory(authProvider, httpClientProvider);
  }

  /**
   * Static path to the constructor, shared by get() and by any caller that already has both
   * dependencies.
   */
  public static UpdateProblemQuestionAnswerLikeUseCase newInstance(FirebaseAuth auth,
      HttpClient httpClient) {
    return new UpdateProblemQuestionAnswerLikeUseCase(auth, httpClient);
  }
}
