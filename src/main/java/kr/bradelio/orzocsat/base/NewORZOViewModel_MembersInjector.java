/*
 * Sets the crashlytics and analyticsManager fields on a NewORZOViewModel that already exists,
 * using two providers. A caller gets the injector from create or the constructor and then calls
 * injectMembers once for each view model. The static inject methods set one field directly, with
 * no provider involved.
 */
package kr.bradelio.orzocsat.base;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class NewORZOViewModel_MembersInjector implements MembersInjector<NewORZOViewModel> {
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public NewORZOViewModel_MembersInjector(Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<NewORZOViewModel> create(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new NewORZOViewModel_MembersInjector(crashlyticsProvider, analyticsManagerProvider);
  }

  /**
   * Calls get on both providers every time it runs, so different view models can receive different
   * objects when a provider returns new ones. It sets crashlytics first and analyticsManager
   * second.
   */
  @Override
  public void injectMembers(NewORZOViewModel instance) {
    injectCrashlytics(instance, crashlyticsProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be visible from this package. A null instance
   * throws NullPointerException.
   */
  public static void injectCrashlytics(NewORZOViewModel instance,
      FirebaseCrashlytics crashlytics) {
    instance.crashlytics = crashlytics;
  }

  public static void injectAnalyticsManager(NewORZOViewModel instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
