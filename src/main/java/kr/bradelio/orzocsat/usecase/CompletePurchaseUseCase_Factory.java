/*
 * Builds CompletePurchaseUseCase instances for Dagger. It holds one provider per constructor
 * dependency and, on each get(), pulls a crash reporter and an HTTP client and passes them to the
 * constructor.
 */
package kr.bradelio.orzocsat.usecase;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class CompletePurchaseUseCase_Factory implements Factory<CompletePurchaseUseCase> {
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<HttpClient> httpClientProvider;

  public CompletePurchaseUseCase_Factory(Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<HttpClient> httpClientProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public CompletePurchaseUseCase get() {
    // Each call asks both providers again and constructs a new use case, so whether instances
    // share the client depends on how the providers are scoped.
    return newInstance(crashlyticsProvider.get(), httpClientProvider.get());
  }

  public static CompletePurchaseUseCase_Factory create(
      Provider<FirebaseCrashlytics> crashlyticsProvider, Provider<HttpClient> httpClientProvider) {
    return new CompletePurchaseUseCase_Factory(crashlyticsProvider, httpClientProvider);
  }

  public static CompletePurchaseUseCase newInstance(FirebaseCrashlytics crashlytics,
      HttpClient httpClient) {
    return new CompletePurchaseUseCase(crashlytics, httpClient);
  }
}
