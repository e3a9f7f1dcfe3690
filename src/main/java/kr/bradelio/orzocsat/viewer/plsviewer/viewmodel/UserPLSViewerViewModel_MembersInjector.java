/*
 * Fills the crashlytics and analytics manager fields of an existing UserPLSViewerViewModel by
 * delegating to the static inject methods of NewORZOViewModel_MembersInjector, so it gets the same
 * field setup as that injector provides.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.viewmodel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class UserPLSViewerViewModel_MembersInjector implements MembersInjector<UserPLSViewerViewModel> {
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Only stores the providers; no value is requested until injectMembers runs.
   */
  public UserPLSViewerViewModel_MembersInjector(Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<UserPLSViewerViewModel> create(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new UserPLSViewerViewModel_MembersInjector(crashlyticsProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(UserPLSViewerViewModel instance) {
    // Each injectMembers call asks both providers for a value, crashlytics first, so an unscoped
    // provider may hand each instance a new object.
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }
}
