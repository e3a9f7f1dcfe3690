/*
 * Sets the crash-reporting and analytics members on a BookshelfSchoolExamPaperViewModel that
 * already exists. The two providers come in through create or the constructor and are only stored
 * there. Each injectMembers call reads each provider once and passes the value to the shared
 * static setters in NewORZOViewModel_MembersInjector.
 */
package kr.bradelio.orzocsat.ui.bookshelf.viewmodel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class BookshelfSchoolExamPaperViewModel_MembersInjector implements MembersInjector<BookshelfSchoolExamPaperViewModel> {
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public BookshelfSchoolExamPaperViewModel_MembersInjector(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<BookshelfSchoolExamPaperViewModel> create(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new BookshelfSchoolExamPaperViewModel_MembersInjector(crashlyticsProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(BookshelfSchoolExamPaperViewModel instance) {
    // The providers are asked again on every call, so whether two view models share one crash
    // reporter or analytics manager depends on how those providers are scoped, not on this class.
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }
}
