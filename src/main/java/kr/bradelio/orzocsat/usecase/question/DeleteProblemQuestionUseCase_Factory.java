/*
 * Produces DeleteProblemQuestionUseCase objects built from FirebaseAuth and a Ktor HttpClient.
 * create wraps the two providers in a factory; get() resolves them at call time and routes them
 * through newInstance to the constructor.
 */
package kr.bradelio.orzocsat.usecase.question;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class DeleteProblemQuestionUseCase_Factory implements Factory<DeleteProblemQuestionUseCase> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<HttpClient> httpClientProvider;

  public DeleteProblemQuestionUseCase_Factory(Provider<FirebaseAuth> authProvider,
      Provider<HttpClient> httpClientProvider) {
    this.authProvider = authProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public DeleteProblemQuestionUseCase get() {
    // Resolution happens per call, so each use case sees whatever instances the providers return
    // at that moment.
    return newInstance(authProvider.get(), httpClientProvider.get());
  }

  public static DeleteProblemQuestionUseCase_Factory create(Provider<FirebaseAuth> authProvider,
      Provider<HttpClient> httpClientProvider) {
    return new DeleteProblemQuestionUseCase_Factory(authProvider, httpClientProvider);
  }

  public static DeleteProblemQuestionUseCase newInstance(FirebaseAuth auth, HttpClient httpClient) {
    return new DeleteProblemQuestionUseCase(auth, httpClient);
  }
}
