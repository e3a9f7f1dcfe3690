/*
 * Injects the Crashlytics and AnalyticsManager members into an already constructed
 * UserNotificationViewModel. It stores one provider for each and passes the values it fetches to
 * the static helpers in NewORZOViewModel_MembersInjector.
 */
package kr.bradelio.orzocsat.ui.notification.viewmodel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class UserNotificationViewModel_MembersInjector implements MembersInjector<UserNotificationViewModel> {
  private final Provider<FirebaseCrashlytics> logProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Only stores the providers; values are requested later, inside injectMembers.
   */
  public UserNotificationViewModel_MembersInjector(Provider<FirebaseCrashlytics> logProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.logProvider = logProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<UserNotificationViewModel> create(
      Provider<FirebaseCrashlytics> logProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new UserNotificationViewModel_MembersInjector(logProvider, analyticsManagerProvider);
  }

  /**
   * Each call reads both providers again, Crashlytics first. Sharing of values across instances
   * depends on the providers' scope, and a failure in the first provider leaves both members
   * unset.
   */
  @Override
  public void injectMembers(UserNotificationViewModel instance) {
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, logProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }
}
