/*
 * Supplies CreateProblemQuestionUseCase objects that need FirebaseAuth, a Ktor HttpClient and an
 * Android Context. Providers for all three are captured at construction; get() resolves them
 * together and builds a new use case through newInstance each time it runs.
 */
package kr.bradelio.orzocsat.usecase.question;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class CreateProblemQuestionUseCase_Factory implements Factory<CreateProblemQuestionUseCase> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<HttpClient> httpClientProvider;

  /**
   * Context comes through a provider like the others, so which Context arrives is decided by the
   * binding, not here.
   */
  private final Provider<Context> contextProvider;

  public CreateProblemQuestionUseCase_Factory(Provider<FirebaseAuth> authProvider,
      Provider<HttpClient> httpClientProvider, Provider<Context> contextProvider) {
    this.authProvider = authProvider;
    this.httpClientProvider = httpClientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CreateProblemQuestionUseCase get() {
    return newInstance(authProvider.get(), httpClientProvider.get(), contextProvider.get());
  }

  public static CreateProblemQuestionUseCase_Factory create(Provider<FirebaseAuth> authProvider,
      Provider<HttpClient> httpClientProvider, Provider<Context> contextProvider) {
    return new CreateProblemQuestionUseCase_Factory(authProvider, httpClientProvider, contextProvider);
  }

  public static CreateProblemQuestionUseCase newInstance(FirebaseAuth auth, HttpClient httpClient,
      Context context) {
    return new CreateProblemQuestionUseCase(auth, httpClient, context);
  }
}
