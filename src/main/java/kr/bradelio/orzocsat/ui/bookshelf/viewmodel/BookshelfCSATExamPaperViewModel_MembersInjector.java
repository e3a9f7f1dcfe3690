/*
 * Fills the Crashlytics and analytics manager members of an existing
 * BookshelfCSATExamPaperViewModel, delegating each assignment to NewORZOViewModel_MembersInjector.
 * It performs the same two steps that the factory's get performs after construction, so both paths
 * leave the view model with the same two members set.
 */
package kr.bradelio.orzocsat.ui.bookshelf.viewmodel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class BookshelfCSATExamPaperViewModel_MembersInjector implements MembersInjector<BookshelfCSATExamPaperViewModel> {
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public BookshelfCSATExamPaperViewModel_MembersInjector(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<BookshelfCSATExamPaperViewModel> create(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new BookshelfCSATExamPaperViewModel_MembersInjector(crashlyticsProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(BookshelfCSATExamPaperViewModel instance) {
    // Each injectMembers call asks the providers again, so injecting the same instance twice
    // replaces both members with whatever the providers return at that time.
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }
}
