/*
 * Sets the crashlytics and analytics members on an ALSViewerViewModel that already exists, handing
 * each to NewORZOViewModel_MembersInjector. It performs the same two steps, in the same order,
 * that ALSViewerViewModel_Factory.get() runs after construction, for instances that were not built
 * through that factory.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.viewmodel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class ALSViewerViewModel_MembersInjector implements MembersInjector<ALSViewerViewModel> {
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public ALSViewerViewModel_MembersInjector(Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<ALSViewerViewModel> create(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ALSViewerViewModel_MembersInjector(crashlyticsProvider, analyticsManagerProvider);
  }

  /**
   * Each call asks both providers again and sets crashlytics before analytics, so calling it twice
   * on one instance passes it whatever the providers return the second time.
   */
  @Override
  public void injectMembers(ALSViewerViewModel instance) {
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }
}
