/*
 * Builds a BookshelfTextbookViewModel for Dagger in two stages. First newInstance runs the
 * constructor with the collection-metadata and user-material repositories. Then get fills in the
 * crash-reporting and analytics members through NewORZOViewModel_MembersInjector. All four
 * providers are held from create, and each get call reads each one once, so every call produces a
 * new view model.
 */
package kr.bradelio.orzocsat.ui.bookshelf.viewmodel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.domain.repository.CollectionMetadataRepository;
import kr.bradelio.orzocsat.domain.repository.UserMaterialRepository;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class BookshelfTextbookViewModel_Factory implements Factory<BookshelfTextbookViewModel> {
  private final Provider<CollectionMetadataRepository> collectionMetadataRepositoryProvider;

  private final Provider<UserMaterialRepository> userMaterialRepositoryProvider;

  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public BookshelfTextbookViewModel_Factory(
      Provider<CollectionMetadataRepository> collectionMetadataRepositoryProvider,
      Provider<UserMaterialRepository> userMaterialRepositoryProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.collectionMetadataRepositoryProvider = collectionMetadataRepositoryProvider;
    this.userMaterialRepositoryProvider = userMaterialRepositoryProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public BookshelfTextbookViewModel get() {
    // The constructor arguments are resolved and used first. The member setters below run only
    // after the object exists, so crashlytics and analytics are still unset while the constructor
    // body runs.
    BookshelfTextbookViewModel instance = newInstance(collectionMetadataRepositoryProvider.get(), userMaterialRepositoryProvider.get());
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; no repository or manager is resolved until get is called.
   */
  public static BookshelfTextbookViewModel_Factory create(
      Provider<CollectionMetadataRepository> collectionMetadataRepositoryProvider,
      Provider<UserMaterialRepository> userMaterialRepositoryProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new BookshelfTextbookViewModel_Factory(collectionMetadataRepositoryProvider, userMaterialRepositoryProvider, crashlyticsProvider, analyticsManagerProvider);
  }

  /**
   * Takes values that are already resolved. Unlike get, it leaves the crash-reporting and
   * analytics members unset.
   */
  public static BookshelfTextbookViewModel newInstance(
      CollectionMetadataRepository collectionMetadataRepository,
      UserMaterialRepository userMaterialRepository) {
    return new BookshelfTextbookViewModel(collectionMetadataRepository, userMaterialRepository);
  }
}
