/*
 * Supplies a CreateProblemQuestionAnswerUseCase from an application Context, a FirebaseAuth and a
 * ktor HttpClient. get() resolves the three providers in that order and hands the values to the
 * static provideCreateProblemQuestionAnswerUseCase. That method calls UseCaseModule.INSTANCE and
 * throws a NullPointerException if the call returns null. The dependencies and their order are the
 * same as in the question factory that follows, but each factory calls its own module method.
 */
package kr.bradelio.orzocsat.data.di;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

import kr.bradelio.orzocsat.usecase.question.CreateProblemQuestionAnswerUseCase;

public final class UseCaseModule_ProvideCreateProblemQuestionAnswerUseCaseFactory implements Factory<CreateProblemQuestionAnswerUseCase> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<FirebaseAuth> authProvider;

  private final Provider<HttpClient> httpClientProvider;

  /**
   * The providers are stored without checks, so a null provider surfaces only when get() calls it.
   */
  public UseCaseModule_ProvideCreateProblemQuestionAnswerUseCaseFactory(
      Provider<Context> applicationContextProvider, Provider<FirebaseAuth> authProvider,
      Provider<HttpClient> httpClientProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.authProvider = authProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public CreateProblemQuestionAnswerUseCase get() {
    // Each call resolves the context, auth and client again before the use case is built, because
    // no result is stored.
    return provideCreateProblemQuestionAnswerUseCase(applicationContextProvider.get(), authProvider.get(), httpClientProvider.get());
  }

  public static UseCaseModule_ProvideCreateProblemQuestionAnswerUseCaseFactory create(
      Provider<Context> applicationContextProvider, Provider<FirebaseAuth> authProvider,
      Provider<HttpClient> httpClientProvider) {
    return new UseCaseModule_ProvideCreateProblemQuestionAnswerUseCaseFactory(applicationContextProvider, authProvider, httpClientProvider);
  }

  /**
   * Builds the use case from ready instances. The null check rejects a null module result with a
   * NullPointerException.
   */
  public static CreateProblemQuestionAnswerUseCase provideCreateProblemQuestionAnswerUseCase(
      Context applicationContext, FirebaseAuth auth, HttpClient httpClient) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideCreateProblemQuestionAnswerUseCase(applicationContext, auth, httpClient));
  }
}
