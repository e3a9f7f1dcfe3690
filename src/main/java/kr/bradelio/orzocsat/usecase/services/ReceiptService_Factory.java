/*
 * Creates ReceiptService objects from three providers, for FirebaseAuth, FirebaseCrashlytics and a
 * Ktor HttpClient. A factory is made with the constructor or with create(), and both take the
 * providers in that same order. get() then resolves them and passes the values to newInstance,
 * which calls the service constructor.
 */
package kr.bradelio.orzocsat.usecase.services;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class ReceiptService_Factory implements Factory<ReceiptService> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<HttpClient> httpClientProvider;

  public ReceiptService_Factory(Provider<FirebaseAuth> authProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<HttpClient> httpClientProvider) {
    this.authProvider = authProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public ReceiptService get() {
    // Arguments resolve left to right: auth, then crashlytics, then the HTTP client. Each call
    // yields a new service.
    return newInstance(authProvider.get(), crashlyticsProvider.get(), httpClientProvider.get());
  }

  public static ReceiptService_Factory create(Provider<FirebaseAuth> authProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<HttpClient> httpClientProvider) {
    // Only wraps the providers; none of them is resolved until get() runs.
    return new ReceiptService_Factory(authProvider, crashlyticsProvider, httpClientProvider);
  }

  public static ReceiptService newInstance(FirebaseAuth auth, FirebaseCrashlytics crashlytics,
      HttpClient httpClient) {
    return new ReceiptService(auth, crashlytics, httpClient);
  }
}
