/*
 * Builds BookshelfViewModel instances. get() builds the view model from an ORZOMaterialRepository
 * taken from its provider. It then sets the crashlytics and analytics members through
 * NewORZOViewModel_MembersInjector. Each get() call asks every provider again, so whether
 * instances are shared depends on how those providers are scoped.
 */
package kr.bradelio.orzocsat.ui.bookshelf.viewmodel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.domain.repository.ORZOMaterialRepository;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class BookshelfViewModel_Factory implements Factory<BookshelfViewModel> {
  private final Provider<ORZOMaterialRepository> orzoMaterialRepositoryProvider;

  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public BookshelfViewModel_Factory(
      Provider<ORZOMaterialRepository> orzoMaterialRepositoryProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.orzoMaterialRepositoryProvider = orzoMaterialRepositoryProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public BookshelfViewModel get() {
    // Construction must come first because the two injectors write into an existing instance. As a
    // result, those members are still unset while the BookshelfViewModel constructor runs.
    BookshelfViewModel instance = newInstance(orzoMaterialRepositoryProvider.get());
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    return instance;
  }

  public static BookshelfViewModel_Factory create(
      Provider<ORZOMaterialRepository> orzoMaterialRepositoryProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new BookshelfViewModel_Factory(orzoMaterialRepositoryProvider, crashlyticsProvider, analyticsManagerProvider);
  }

  /**
   * get() uses this static path, which only calls the constructor. Code that calls it directly
   * must inject the crashlytics and analytics members itself.
   */
  public static BookshelfViewModel newInstance(ORZOMaterialRepository orzoMaterialRepository) {
    return new BookshelfViewModel(orzoMaterialRepository);
  }
}
