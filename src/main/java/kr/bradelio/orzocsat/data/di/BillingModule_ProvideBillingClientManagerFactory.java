/*
 * Supplies a BillingClientManager to Dagger from an application Context and a FirebaseCrashlytics,
 * both read from the two stored providers, which BillingModule.INSTANCE turns into the manager.
 * Each get() call reaches the module method again, because this class keeps no built manager of
 * its own.
 */
package kr.bradelio.orzocsat.data.di;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.util.manager.BillingClientManager;

public final class BillingModule_ProvideBillingClientManagerFactory implements Factory<BillingClientManager> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  public BillingModule_ProvideBillingClientManagerFactory(
      Provider<Context> applicationContextProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.crashlyticsProvider = crashlyticsProvider;
  }

  @Override
  public BillingClientManager get() {
    // The context provider is read before the crashlytics provider, which matches the parameter
    // order of provideBillingClientManager.
    return provideBillingClientManager(applicationContextProvider.get(), crashlyticsProvider.get());
  }

  public static BillingModule_ProvideBillingClientManagerFactory create(
      Provider<Context> applicationContextProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider) {
    return new BillingModule_ProvideBillingClientManagerFactory(applicationContextProvider, crashlyticsProvider);
  }

  public static BillingClientManager provideBillingClientManager(Context applicationContext,
      FirebaseCrashlytics crashlytics) {
    // A null result from the module is turned into a NullPointerException here rather than being
    // passed on to callers.
    return Preconditions.checkNotNullFromProvides(BillingModule.INSTANCE.provideBillingClientManager(applicationContext, crashlytics));
  }
}
