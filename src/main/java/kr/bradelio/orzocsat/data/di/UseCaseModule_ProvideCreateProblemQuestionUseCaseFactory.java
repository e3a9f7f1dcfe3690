/*
 * Supplies a CreateProblemQuestionUseCase from an application Context, a FirebaseAuth and a ktor
 * HttpClient. get() pulls each value from its provider, left to right, and passes all three to the
 * static provideCreateProblemQuestionUseCase. That method delegates to UseCaseModule.INSTANCE and
 * throws a NullPointerException if the module returns null.
 */
package kr.bradelio.orzocsat.data.di;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

import kr.bradelio.orzocsat.usecase.question.CreateProblemQuestionUseCase;

public final class UseCaseModule_ProvideCreateProblemQuestionUseCaseFactory implements Factory<CreateProblemQuestionUseCase> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<FirebaseAuth> authProvider;

  private final Provider<HttpClient> httpClientProvider;

  /**
   * Providers are kept as given. A null one is not detected until get() is called.
   */
  public UseCaseModule_ProvideCreateProblemQuestionUseCaseFactory(
      Provider<Context> applicationContextProvider, Provider<FirebaseAuth> authProvider,
      Provider<HttpClient> httpClientProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.authProvider = authProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public CreateProblemQuestionUseCase get() {
    // All three providers are consulted on every call, and nothing is cached.
    return provideCreateProblemQuestionUseCase(applicationContextProvider.get(), authProvider.get(), httpClientProvider.get());
  }

  public static UseCaseModule_ProvideCreateProblemQuestionUseCaseFactory create(
      Provider<Context> applicationContextProvider, Provider<FirebaseAuth> authProvider,
      Provider<HttpClient> httpClientProvider) {
    return new UseCaseModule_ProvideCreateProblemQuestionUseCaseFactory(applicationContextProvider, authProvider, httpClientProvider);
  }

  /**
   * Allows direct construction when the context, auth and client are already resolved. A null
   * result from the module throws here.
   */
  public static CreateProblemQuestionUseCase provideCreateProblemQuestionUseCase(
      Context applicationContext, FirebaseAuth auth, HttpClient httpClient) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideCreateProblemQuestionUseCase(applicationContext, auth, httpClient));
  }
}
