/*
 * Fills the crash-reporting and analytics fields of an already constructed
 * UserReviewNoteViewerViewModel. Both writes go through the NewORZOViewModel injector, so the
 * field logic for this base type lives in one place. Callers obtain the injector from create()
 * with two providers, then pass each instance to injectMembers().
 */
package kr.bradelio.orzocsat.ui.reviewnote.viewmodel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class UserReviewNoteViewerViewModel_MembersInjector implements MembersInjector<UserReviewNoteViewerViewModel> {
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public UserReviewNoteViewerViewModel_MembersInjector(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<UserReviewNoteViewerViewModel> create(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new UserReviewNoteViewerViewModel_MembersInjector(crashlyticsProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(UserReviewNoteViewerViewModel instance) {
    // Each call asks both providers again, so whether instances are shared depends on those
    // bindings. Crash reporting is assigned before analytics.
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }
}
