/*
 * Builds DownloadPDFFileUseCase instances from an HTTP client, an Android Context and a coroutine
 * dispatcher, each supplied by its own provider. get() resolves the three in that order and passes
 * them to newInstance, which calls the constructor.
 */
package kr.bradelio.orzocsat.usecase;

import android.content.Context;

import dagger.internal.Factory;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DownloadPDFFileUseCase_Factory implements Factory<DownloadPDFFileUseCase> {
  private final Provider<HttpClient> httpClientProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public DownloadPDFFileUseCase_Factory(Provider<HttpClient> httpClientProvider,
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.httpClientProvider = httpClientProvider;
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DownloadPDFFileUseCase get() {
    // Which Context and dispatcher arrive here is decided by the graph's bindings, not by this
    // factory. Nothing is cached, so each call yields a new use case.
    return newInstance(httpClientProvider.get(), contextProvider.get(), dispatcherProvider.get());
  }

  public static DownloadPDFFileUseCase_Factory create(Provider<HttpClient> httpClientProvider,
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new DownloadPDFFileUseCase_Factory(httpClientProvider, contextProvider, dispatcherProvider);
  }

  public static DownloadPDFFileUseCase newInstance(HttpClient httpClient, Context context,
      CoroutineDispatcher dispatcher) {
    return new DownloadPDFFileUseCase(httpClient, context, dispatcher);
  }
}
