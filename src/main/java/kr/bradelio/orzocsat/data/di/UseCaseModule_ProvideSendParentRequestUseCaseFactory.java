/*
 * Produces SendParentRequestUseCase objects by fetching a FirebaseAuth and a Ktor HttpClient from
 * two providers and passing both to UseCaseModule's provide method. Both providers are only stored
 * at construction and are resolved inside get(), auth first and the client second, which matches
 * the parameter order of the static provide method.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

import kr.bradelio.orzocsat.usecase.purchase.SendParentRequestUseCase;

public final class UseCaseModule_ProvideSendParentRequestUseCaseFactory implements Factory<SendParentRequestUseCase> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<HttpClient> httpClientProvider;

  public UseCaseModule_ProvideSendParentRequestUseCaseFactory(Provider<FirebaseAuth> authProvider,
      Provider<HttpClient> httpClientProvider) {
    this.authProvider = authProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public SendParentRequestUseCase get() {
    // Both providers are resolved on every call, so whether the same auth or client is reused
    // depends only on those providers.
    return provideSendParentRequestUseCase(authProvider.get(), httpClientProvider.get());
  }

  public static UseCaseModule_ProvideSendParentRequestUseCaseFactory create(
      Provider<FirebaseAuth> authProvider, Provider<HttpClient> httpClientProvider) {
    return new UseCaseModule_ProvideSendParentRequestUseCaseFactory(authProvider, httpClientProvider);
  }

  public static SendParentRequestUseCase provideSendParentRequestUseCase(FirebaseAuth auth,
      HttpClient httpClient) {
    // Throws if the module method returns null, so callers of get() never see a null use case.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideSendParentRequestUseCase(auth, httpClient));
  }
}
