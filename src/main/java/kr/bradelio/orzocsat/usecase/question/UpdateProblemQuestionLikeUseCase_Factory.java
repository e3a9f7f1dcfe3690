/*
 * Builds UpdateProblemQuestionLikeUseCase objects for dependency injection from a FirebaseAuth
 * provider and an HttpClient provider. Callers either construct a factory or use create() to hold
 * the providers, then call get(). get() resolves both providers and hands the values to
 * newInstance, which callers can also use directly with values they already hold.
 */
package kr.bradelio.orzocsat.usecase.question;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class UpdateProblemQuestionLikeUseCase_Factory implements Factory<UpdateProblemQuestionLikeUseCase> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<HttpClient> httpClientProvider;

  public UpdateProblemQuestionLikeUseCase_Factory(Provider<FirebaseAuth> authProvider,
      Provider<HttpClient> httpClientProvider) {
    this.authProvider = authProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public UpdateProblemQuestionLikeUseCase get() {
    // Each call resolves both providers again, auth first, and builds a fresh use case, since the
    // factory keeps no instance of its own.
    return newInstance(authProvider.get(), httpClientProvider.get());
  }

  public static UpdateProblemQuestionLikeUseCase_Factory create(
      Provider<FirebaseAuth> authProvider, Provider<HttpClient> httpClientProvider) {
    return new UpdateProblemQuestionLikeUseCase_Factory(authProvider, httpClientProvider);
  }

  public static UpdateProblemQuestionLikeUseCase newInstance(FirebaseAuth auth,
      HttpClient httpClient) {
    return new UpdateProblemQuestionLikeUseCase(auth, httpClient);
  }
}
