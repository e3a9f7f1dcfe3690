/*
 * Supplies a DownloadPDFFileUseCase from an application Context and a ktor HttpClient. get()
 * resolves both providers, the context first, and passes them to the static
 * provideDownloadFileUseCase. That method delegates to UseCaseModule.INSTANCE and throws a
 * NullPointerException on a null result.
 */
package kr.bradelio.orzocsat.data.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

import kr.bradelio.orzocsat.usecase.DownloadPDFFileUseCase;

public final class UseCaseModule_ProvideDownloadFileUseCaseFactory implements Factory<DownloadPDFFileUseCase> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<HttpClient> httpClientProvider;

  /**
   * Both providers are stored without a null check. They are only dereferenced inside get().
   */
  public UseCaseModule_ProvideDownloadFileUseCaseFactory(
      Provider<Context> applicationContextProvider, Provider<HttpClient> httpClientProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public DownloadPDFFileUseCase get() {
    // The context and client are fetched on every call, and the factory stores neither them nor
    // the result.
    return provideDownloadFileUseCase(applicationContextProvider.get(), httpClientProvider.get());
  }

  public static UseCaseModule_ProvideDownloadFileUseCaseFactory create(
      Provider<Context> applicationContextProvider, Provider<HttpClient> httpClientProvider) {
    return new UseCaseModule_ProvideDownloadFileUseCaseFactory(applicationContextProvider, httpClientProvider);
  }

  /**
   * Available for direct calls with a context and client that are already resolved.
   */
  public static DownloadPDFFileUseCase provideDownloadFileUseCase(Context applicationContext,
      HttpClient httpClient) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideDownloadFileUseCase(applicationContext, httpClient));
  }
}
