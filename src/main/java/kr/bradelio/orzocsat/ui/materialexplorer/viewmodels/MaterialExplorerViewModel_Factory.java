/*
 * Creates MaterialExplorerViewModel instances for Dagger. Eight providers supply the constructor
 * arguments, from UserService to UserGoogleReviewUseCase, and two more supply the crashlytics and
 * analytics members that NewORZOViewModel_MembersInjector writes once the object exists. Each
 * get() call resolves all ten providers and returns a new view model. create is a static twin of
 * the constructor, and newInstance only runs the constructor, so its callers must handle member
 * injection themselves.
 */
package kr.bradelio.orzocsat.ui.materialexplorer.viewmodels;

import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.domain.repository.CollectionMetadataRepository;
import kr.bradelio.orzocsat.domain.repository.SchoolRepository;
import kr.bradelio.orzocsat.usecase.CreateUserMaterialUseCase;
import kr.bradelio.orzocsat.usecase.review.UserGoogleReviewUseCase;
import kr.bradelio.orzocsat.usecase.services.ORZOMaterialExplorerService;
import kr.bradelio.orzocsat.usecase.services.UserFeedbackService;
import kr.bradelio.orzocsat.usecase.services.UserService;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MaterialExplorerViewModel_Factory implements Factory<MaterialExplorerViewModel> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<ORZOMaterialExplorerService> materialExplorerServiceProvider;

  private final Provider<SchoolRepository> schoolRepositoryProvider;

  private final Provider<CollectionMetadataRepository> collectionMetadataRepositoryProvider;

  // SharedPreferences is injected like the services, so the view model uses whichever preferences
  // instance its provider returns.
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<UserFeedbackService> userFeedbackServiceProvider;

  private final Provider<CreateUserMaterialUseCase> createUserMaterialUseCaseProvider;

  // Supplies the review use case passed as the constructor's last argument.
  private final Provider<UserGoogleReviewUseCase> userGoogleReviewUseCaseProvider;

  // These last two providers stay outside the constructor list; get() uses them only after
  // construction.
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  // Stores the ten providers without resolving any, so building the factory creates no
  // dependencies.
  public MaterialExplorerViewModel_Factory(Provider<UserService> userServiceProvider,
      Provider<ORZOMaterialExplorerService> materialExplorerServiceProvider,
      Provider<SchoolRepository> schoolRepositoryProvider,
      Provider<CollectionMetadataRepository> collectionMetadataRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<UserFeedbackService> userFeedbackServiceProvider,
      Provider<CreateUserMaterialUseCase> createUserMaterialUseCaseProvider,
      Provider<UserGoogleReviewUseCase> userGoogleReviewUseCaseProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.userServiceProvider = userServiceProvider;
    this.materialExplorerServiceProvider = materialExplorerServiceProvider;
    this.schoolRepositoryProvider = schoolRepositoryProvider;
    this.collectionMetadataRepositoryProvider = collectionMetadataRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.userFeedbackServiceProvider = userFeedbackServiceProvider;
    this.createUserMaterialUseCaseProvider = createUserMaterialUseCaseProvider;
    this.userGoogleReviewUseCaseProvider = userGoogleReviewUseCaseProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public MaterialExplorerViewModel get() {
    // The eight constructor dependencies are resolved left to right before the view model is
    // built; a failure in any provider aborts creation before member injection starts.
    MaterialExplorerViewModel instance = newInstance(userServiceProvider.get(), materialExplorerServiceProvider.get(), schoolRepositoryProvider.get(), collectionMetadataRepositoryProvider.get(), sharedPreferencesProvider.get(), userFeedbackServiceProvider.get(), createUserMaterialUseCaseProvider.get(), userGoogleReviewUseCaseProvider.get());
    // Crashlytics is injected before analytics; the MaterialExplorerViewModel constructor has
    // already run, so it cannot use either member.
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    return instance;
  }

  // Takes the same ten providers in the same order as the constructor and simply delegates to it.
  public static MaterialExplorerViewModel_Factory create(
      Provider<UserService> userServiceProvider,
      Provider<ORZOMaterialExplorerService> materialExplorerServiceProvider,
      Provider<SchoolRepository> schoolRepositoryProvider,
      Provider<CollectionMetadataRepository> collectionMetadataRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<UserFeedbackService> userFeedbackServiceProvider,
      Provider<CreateUserMaterialUseCase> createUserMaterialUseCaseProvider,
      Provider<UserGoogleReviewUseCase> userGoogleReviewUseCaseProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new MaterialExplorerViewModel_Factory(userServiceProvider, materialExplorerServiceProvider, schoolRepositoryProvider, collectionMetadataRepositoryProvider, sharedPreferencesProvider, userFeedbackServiceProvider, createUserMaterialUseCaseProvider, userGoogleReviewUseCaseProvider, crashlyticsProvider, analyticsManagerProvider);
  }

  // Builds through the constructor alone; crashlytics and analyticsManager stay as the constructor
  // leaves them until a members injector fills them.
  public static MaterialExplorerViewModel newInstance(UserService userService,
      ORZOMaterialExplorerService materialExplorerService, SchoolRepository schoolRepository,
      CollectionMetadataRepository collectionMetadataRepository,
      SharedPreferences sharedPreferences, UserFeedbackService userFeedbackService,
      CreateUserMaterialUseCase createUserMaterialUseCase,
      UserGoogleReviewUseCase userGoogleReviewUseCase) {
    return new MaterialExplorerViewModel(userService, materialExplorerService, schoolRepository, collectionMetadataRepository, sharedPreferences, userFeedbackService, createUserMaterialUseCase, userGoogleReviewUseCase);
  }
}
