/*
 * Sets the crashlytics and analytics-manager members on a NewForcedUserProfileViewModel that
 * already exists, taking each value from its own provider. Each assignment goes to
 * NewORZOViewModel_MembersInjector. The factory's get() makes the same two calls itself, so this
 * injector serves objects built some other way.
 */
package kr.bradelio.orzocsat.ui.userprofile.viewmodels;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class NewForcedUserProfileViewModel_MembersInjector implements MembersInjector<NewForcedUserProfileViewModel> {
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public NewForcedUserProfileViewModel_MembersInjector(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<NewForcedUserProfileViewModel> create(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new NewForcedUserProfileViewModel_MembersInjector(crashlyticsProvider, analyticsManagerProvider);
  }

  /**
   * Each call asks both providers again and assigns crashlytics before the analytics manager, the
   * same order the factory uses. Calling it twice on one object replaces both members with
   * whatever the providers return the second time.
   */
  @Override
  public void injectMembers(NewForcedUserProfileViewModel instance) {
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }
}
