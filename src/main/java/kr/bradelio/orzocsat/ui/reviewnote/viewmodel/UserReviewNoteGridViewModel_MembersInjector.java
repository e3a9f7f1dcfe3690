/*
 * Sets the Crashlytics and AnalyticsManager fields that UserReviewNoteGridViewModel inherits from
 * NewORZOViewModel on an object that has already been built. create() stores the two providers.
 * Each injectMembers call reads both providers through get() and passes the values to
 * NewORZOViewModel_MembersInjector, which does the actual assignment.
 */
package kr.bradelio.orzocsat.ui.reviewnote.viewmodel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class UserReviewNoteGridViewModel_MembersInjector implements MembersInjector<UserReviewNoteGridViewModel> {
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public UserReviewNoteGridViewModel_MembersInjector(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<UserReviewNoteGridViewModel> create(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new UserReviewNoteGridViewModel_MembersInjector(crashlyticsProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(UserReviewNoteGridViewModel instance) {
    // The same two setters, in the same order, run in UserReviewNoteGridViewModel_Factory.get(),
    // so either path leaves the base fields identically set.
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }
}
