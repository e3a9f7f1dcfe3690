/*
 * Creates GetClassProblemQuestionUseCase objects that depend on FirebaseAuth and a Ktor
 * HttpClient. Both providers are stored at construction; get() pulls one value from each and
 * passes them, auth first, to newInstance, which calls the constructor.
 */
package kr.bradelio.orzocsat.usecase.question;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class GetClassProblemQuestionUseCase_Factory implements Factory<GetClassProblemQuestionUseCase> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<HttpClient> httpClientProvider;

  public GetClassProblemQuestionUseCase_Factory(Provider<FirebaseAuth> authProvider,
      Provider<HttpClient> httpClientProvider) {
    this.authProvider = authProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public GetClassProblemQuestionUseCase get() {
    return newInstance(authProvider.get(), httpClientProvider.get());
  }

  /**
   * Static equivalent of the constructor, letting a caller obtain the factory without using new.
   */
  public static GetClassProblemQuestionUseCase_Factory create(
      Provider<FirebaseAuth> authProvider, Provider<HttpClient> httpClientProvider) {
    return new GetClassProblemQuestionUseCase_Factory(authProvider, httpClientProvider);
  }

  public static GetClassProblemQuestionUseCase newInstance(FirebaseAuth auth,
      HttpClient httpClient) {
    return new GetClassProblemQuestionUseCase(auth, httpClient);
  }
}
