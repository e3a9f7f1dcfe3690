/*
 * Sets the two NewORZOViewModel base fields, Crashlytics and AnalyticsManager, on an
 * AddToReviewNoteViewModel after it has been constructed. create() only stores the providers.
 * injectMembers reads each provider through get() and hands the values to the shared setters in
 * NewORZOViewModel_MembersInjector, so this class holds no assignment code of its own.
 */
package kr.bradelio.orzocsat.ui.reviewnote.viewmodel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class AddToReviewNoteViewModel_MembersInjector implements MembersInjector<AddToReviewNoteViewModel> {
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public AddToReviewNoteViewModel_MembersInjector(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<AddToReviewNoteViewModel> create(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new AddToReviewNoteViewModel_MembersInjector(crashlyticsProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(AddToReviewNoteViewModel instance) {
    // Crashlytics is injected before AnalyticsManager, matching the order used in
    // AddToReviewNoteViewModel_Factory.get(), so both paths leave the object in the same state.
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }
}
