/*
 * Creates a BookshelfCSATExamPaperViewModel for Dagger in two steps. First the collection metadata
 * and user material repositories go through the constructor. Then Crashlytics and the analytics
 * manager are set as members through NewORZOViewModel_MembersInjector. The four providers are
 * stored at construction and resolved only inside get. Calling newInstance on its own returns a
 * view model whose crashlytics and analytics members this class has not set.
 */
package kr.bradelio.orzocsat.ui.bookshelf.viewmodel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.domain.repository.CollectionMetadataRepository;
import kr.bradelio.orzocsat.domain.repository.UserMaterialRepository;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class BookshelfCSATExamPaperViewModel_Factory implements Factory<BookshelfCSATExamPaperViewModel> {
  private final Provider<CollectionMetadataRepository> collectionMetadataRepositoryProvider;

  private final Provider<UserMaterialRepository> userMaterialRepositoryProvider;

  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public BookshelfCSATExamPaperViewModel_Factory(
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
  public BookshelfCSATExamPaperViewModel get() {
    // The instance has to exist before its inherited members can be assigned, so constructor
    // dependencies are resolved first.
    BookshelfCSATExamPaperViewModel instance = newInstance(collectionMetadataRepositoryProvider.get(), userMaterialRepositoryProvider.get());
    // Both members are assigned only after the constructor returns, so code running inside the
    // view model constructor cannot see either value yet.
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    return instance;
  }

  /**
   * Static creation point, equivalent to the constructor; it keeps the four providers unresolved
   * until get is called.
   */
  public static BookshelfCSATExamPaperViewModel_Factory create(
      Provider<CollectionMetadataRepository> collectionMetadataRepositoryProvider,
      Provider<UserMaterialRepository> userMaterialRepositoryProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new BookshelfCSATExamPaperViewModel_Factory(collectionMetadataRepositoryProvider, userMaterialRepositoryProvider, crashlyticsProvider, analyticsManagerProvider);
  }

  /**
   * Takes only the two repositories, because the other two dependencies are assigned as members
   * afterwards rather than through the constructor.
   */
  public static BookshelfCSATExamPaperViewModel newInstance(
      CollectionMetadataRepository collectionMetadataRepository,
      UserMaterialRepository userMaterialRepository) {
    return new BookshelfCSATExamPaperViewModel(collectionMetadataRepository, userMaterialRepository);
  }
}
