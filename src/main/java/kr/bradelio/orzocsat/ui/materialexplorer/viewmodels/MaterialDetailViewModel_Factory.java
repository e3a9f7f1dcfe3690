/*
 * Produces MaterialDetailViewModel instances for Dagger. Five providers, starting with a
 * SavedStateHandle, feed the constructor, and two more supply the crashlytics and analytics
 * members that the NewORZOViewModel base injector writes afterwards. get() resolves all seven
 * providers on each call and returns a new view model. create wraps the providers in the
 * constructor's order, while newInstance only constructs and leaves member injection to the
 * caller.
 */
package kr.bradelio.orzocsat.ui.materialexplorer.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.domain.repository.ORZOMaterialRepository;
import kr.bradelio.orzocsat.usecase.CreateUserMaterialUseCase;
import kr.bradelio.orzocsat.usecase.LoadAndStartMaterialUseCase;
import kr.bradelio.orzocsat.usecase.review.UserGoogleReviewUseCase;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MaterialDetailViewModel_Factory implements Factory<MaterialDetailViewModel> {
  // The SavedStateHandle is taken from its provider on each get() call like any other dependency,
  // so each view model receives whatever handle the provider yields at that moment.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ORZOMaterialRepository> materialRepositoryProvider;

  private final Provider<LoadAndStartMaterialUseCase> loadAndStartMaterialUseCaseProvider;

  private final Provider<CreateUserMaterialUseCase> createUserMaterialUseCaseProvider;

  // Its value is passed as the constructor's userGoogleReviewUseCase argument.
  private final Provider<UserGoogleReviewUseCase> userGoogleReviewProvider;

  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  // Only stores the providers; nothing is resolved until get() is called.
  public MaterialDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ORZOMaterialRepository> materialRepositoryProvider,
      Provider<LoadAndStartMaterialUseCase> loadAndStartMaterialUseCaseProvider,
      Provider<CreateUserMaterialUseCase> createUserMaterialUseCaseProvider,
      Provider<UserGoogleReviewUseCase> userGoogleReviewProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.materialRepositoryProvider = materialRepositoryProvider;
    this.loadAndStartMaterialUseCaseProvider = loadAndStartMaterialUseCaseProvider;
    this.createUserMaterialUseCaseProvider = createUserMaterialUseCaseProvider;
    this.userGoogleReviewProvider = userGoogleReviewProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public MaterialDetailViewModel get() {
    // All five constructor dependencies are resolved in the constructor's parameter order before
    // the view model is built.
    MaterialDetailViewModel instance = newInstance(savedStateHandleProvider.get(), materialRepositoryProvider.get(), loadAndStartMaterialUseCaseProvider.get(), createUserMaterialUseCaseProvider.get(), userGoogleReviewProvider.get());
    // The base-class members are set after the constructor returns, so the MaterialDetailViewModel
    // constructor cannot use them yet.
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    return instance;
  }

  // Same result as the public constructor, offered as a static way to obtain the factory.
  public static MaterialDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ORZOMaterialRepository> materialRepositoryProvider,
      Provider<LoadAndStartMaterialUseCase> loadAndStartMaterialUseCaseProvider,
      Provider<CreateUserMaterialUseCase> createUserMaterialUseCaseProvider,
      Provider<UserGoogleReviewUseCase> userGoogleReviewProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new MaterialDetailViewModel_Factory(savedStateHandleProvider, materialRepositoryProvider, loadAndStartMaterialUseCaseProvider, createUserMaterialUseCaseProvider, userGoogleReviewProvider, crashlyticsProvider, analyticsManagerProvider);
  }

  // Builds without member injection; MaterialDetailViewModel_MembersInjector can fill the two
  // remaining members.
  public static MaterialDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      ORZOMaterialRepository materialRepository,
      LoadAndStartMaterialUseCase loadAndStartMaterialUseCase,
      CreateUserMaterialUseCase createUserMaterialUseCase,
      UserGoogleReviewUseCase userGoogleReviewUseCase) {
    return new MaterialDetailViewModel(savedStateHandle, materialRepository, loadAndStartMaterialUseCase, createUserMaterialUseCase, userGoogleReviewUseCase);
  }
}
