/*
 * Constructs CreateProblemQuestionAnswerUseCase objects from three dependencies: FirebaseAuth, a
 * Ktor HttpClient and an Android Context. Each is held behind its own provider, and get() resolves
 * all three on every call before passing them to newInstance. create and newInstance are static
 * counterparts of the constructor and get().
 */
package kr.bradelio.orzocsat.usecase.question;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class CreateProblemQuestionAnswerUseCase_Factory implements Factory<CreateProblemQuestionAnswerUseCase> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<HttpClient> httpClientProvider;

  private final Provider<Context> contextProvider;

  public CreateProblemQuestionAnswerUseCase_Factory(Provider<FirebaseAuth> authProvider,
      Provider<HttpClient> httpClientProvider, Provider<Context> contextProvider) {
    this.authProvider = authProvider;
    this.httpClientProvider = httpClientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CreateProblemQuestionAnswerUseCase get() {
    // The three values are passed as auth, client, context; because the three types differ, a
    // reordering here would not compile.
    return newInstance(authProvider.get(), httpClientProvider.get(), contextProvider.get());
  }

  public static CreateProblemQuestionAnswerUseCase_Factory create(
      Provider<FirebaseAuth> authProvider, Provider<HttpClient> httpClientProvider,
      Provider<Context> contextProvider) {
    return new CreateProblemQuestionAnswerUseCase_Factory(authProvider, httpClientProvider, contextProvider);
  }

  public static CreateProblemQuestionAnswerUseCase newInstance(FirebaseAuth auth,
      HttpClient httpClient, Context context) {
    return new CreateProblemQuestionAnswerUseCase(auth, httpClient, context);
  }
}
