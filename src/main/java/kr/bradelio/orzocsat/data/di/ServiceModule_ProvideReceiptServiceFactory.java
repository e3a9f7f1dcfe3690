/*
 * Supplies a ReceiptService built by ServiceModule.INSTANCE from three inputs: a
 * FirebaseCrashlytics, a Ktor HttpClient and a FirebaseAuth. get() resolves the three providers in
 * that order on each call and passes the results on through the static provide method, and no
 * service is kept between calls. The constructor, create() and the static method all take the
 * inputs in the same order: crashlytics, client, auth.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

import kr.bradelio.orzocsat.usecase.services.ReceiptService;

public final class ServiceModule_ProvideReceiptServiceFactory implements Factory<ReceiptService> {
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<HttpClient> httpClientProvider;

  private final Provider<FirebaseAuth> authProvider;

  public ServiceModule_ProvideReceiptServiceFactory(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<HttpClient> httpClientProvider, Provider<FirebaseAuth> authProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.httpClientProvider = httpClientProvider;
    this.authProvider = authProvider;
  }

  @Override
  public ReceiptService get() {
    return provideReceiptService(crashlyticsProvider.get(), httpClientProvider.get(), authProvider.get());
  }

  public static ServiceModule_ProvideReceiptServiceFactory create(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<HttpClient> httpClientProvider, Provider<FirebaseAuth> authProvider) {
    return new ServiceModule_ProvideReceiptServiceFactory(crashlyticsProvider, httpClientProvider, authProvider);
  }

  public static ReceiptService provideReceiptService(FirebaseCrashlytics crashlytics,
      HttpClient httpClient, FirebaseAuth auth) {
    // A null from the module causes a NullPointerException instead of a null ReceiptService.
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideReceiptService(crashlytics, httpClient, auth));
  }
}
