/*
 * Sets the crashlytics and analytics members on a PremiumViewModel that already exists. The two
 * providers are stored at construction. Each injectMembers call draws one value from each of them
 * and hands it to NewORZOViewModel_MembersInjector, using the same two steps, in the same order,
 * that PremiumViewModel_Factory.get() runs after construction.
 */
package kr.bradelio.orzocsat.ui.premium.viewmodel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class PremiumViewModel_MembersInjector implements MembersInjector<PremiumViewModel> {
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public PremiumViewModel_MembersInjector(Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Only stores the providers; no value is requested from either until injectMembers runs.
   */
  public static MembersInjector<PremiumViewModel> create(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new PremiumViewModel_MembersInjector(crashlyticsProvider, analyticsManagerProvider);
  }

  /**
   * Each call asks both providers again, so injecting the same instance twice may replace its
   * values with new ones, depending on how the providers are scoped.
   */
  @Override
  public void injectMembers(PremiumViewModel instance) {
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }
}
