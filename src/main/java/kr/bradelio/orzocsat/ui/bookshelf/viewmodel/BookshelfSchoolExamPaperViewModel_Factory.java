/*
 * Creates a BookshelfSchoolExamPaperViewModel for Dagger. The collection metadata and user
 * material repositories are passed to the constructor, and Crashlytics and the analytics manager
 * are then assigned as members through NewORZOViewModel_MembersInjector. The four providers are
 * stored unresolved and queried on each get, so every call yields a new view model. It has the
 * same dependency set and order as the CSAT exam paper factory.
 */
package kr.bradelio.orzocsat.ui.bookshelf.viewmodel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.domain.repository.CollectionMetadataRepository;
import kr.bradelio.orzocsat.domain.repository.UserMaterialRepository;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class BookshelfSchoolExamPaperViewModel_Factory implements Factory<BookshelfSchoolExamPaperViewModel> {
  private final Provider<CollectionMetadataRepository> collectionMetadataRepositoryProvider;

  private final Provider<UserMaterialRepository> userMaterialRepositoryProvider;

  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public BookshelfSchoolExamPaperViewModel_Factory(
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
  public BookshelfSchoolExamPaperViewModel get() {
    // Only the two repositories go through the constructor, and the instance must exist before its
    // members can be assigned.
    BookshelfSchoolExamPaperViewModel instance = newInstance(collectionMetadataRepositoryProvider.get(), userMaterialRepositoryProvider.get());
    // Both members are set after the constructor returns, so they are still unset while the view
    // model constructor runs.
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    return instance;
  }

  public static BookshelfSchoolExamPaperViewModel_Factory create(
      Provider<CollectionMetadataRepository> collectionMetadataRepositoryProvider,
      Provider<UserMaterialRepository> userMaterialRepositoryProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new BookshelfSchoolExamPaperViewModel_Factory(collectionMetadataRepositoryProvider, userMaterialRepositoryProvider, crashlyticsProvider, analyticsManagerProvider);
  }

  /**
   * Builds the view model from its two repositories only; Crashlytics and the analytics manager
   * stay unset unless a members injector runs afterwards.
   */
  public static BookshelfSchoolExamPaperViewModel newInstance(
      CollectionMetadataRepository collectionMetadataRepository,
      UserMaterialRepository userMaterialRepository) {
    return new BookshelfSchoolExamPaperViewModel(collectionMetadataRepository, userMaterialRepository);
  }
}
