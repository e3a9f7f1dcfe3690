/*
 * Sets the crash-reporting and analytics members on a BookshelfUserMaterialDetailViewModel that
 * already exists, apart from its ten constructor dependencies. The two providers are only stored
 * by create and the constructor. Each injectMembers call resolves each provider once and passes
 * the value to the static setters in NewORZOViewModel_MembersInjector.
 */
package kr.bradelio.orzocsat.ui.bookshelf.viewmodel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class BookshelfUserMaterialDetailViewModel_MembersInjector implements MembersInjector<BookshelfUserMaterialDetailViewModel> {
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public BookshelfUserMaterialDetailViewModel_MembersInjector(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<BookshelfUserMaterialDetailViewModel> create(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new BookshelfUserMaterialDetailViewModel_MembersInjector(crashlyticsProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(BookshelfUserMaterialDetailViewModel instance) {
    // Providers are read on every call, so injecting the same view model twice may replace its
    // members with different instances unless the providers are scoped.
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }
}
