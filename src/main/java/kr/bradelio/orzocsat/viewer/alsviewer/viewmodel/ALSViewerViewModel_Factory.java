/*
 * Builds ALSViewerViewModel instances for dependency injection from seventeen providers held in
 * fields. get() draws one value from each provider, passes fifteen of them to the view model
 * constructor through newInstance, and then passes the crashlytics and analytics values to
 * NewORZOViewModel_MembersInjector together with the finished object. The order matters: the
 * constructor runs first, so those two members are handed over only after it has returned.
 * create() builds a factory from the providers, and newInstance() builds a bare view model from
 * already resolved values.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.viewmodel;

import android.content.SharedPreferences;

import androidx.lifecycle.SavedStateHandle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.domain.repository.UserClassMaterialRepository;
import kr.bradelio.orzocsat.domain.repository.UserClassMockExamRepository;
import kr.bradelio.orzocsat.domain.repository.UserExamPaperRepository;
import kr.bradelio.orzocsat.domain.repository.UserMaterialRepository;
import kr.bradelio.orzocsat.domain.repository.UserProblemRepository;
import kr.bradelio.orzocsat.usecase.CreateAndOpenUserLearningSheetUseCase;
import kr.bradelio.orzocsat.usecase.DownloadPDFFileUseCase;
import kr.bradelio.orzocsat.usecase.GetUserALSContentsUseCase;
import kr.bradelio.orzocsat.usecase.OpenUserClassLearningSheetUseCase;
import kr.bradelio.orzocsat.usecase.SaveClassStudyLogUseCase;
import kr.bradelio.orzocsat.usecase.SaveORZOStudyLogUseCase;
import kr.bradelio.orzocsat.usecase.SaveUserExamPaperUseCase;
import kr.bradelio.orzocsat.usecase.review.UserGoogleReviewUseCase;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class ALSViewerViewModel_Factory implements Factory<ALSViewerViewModel> {
  /**
   * The first fifteen providers, from here down to sharedPreferencesProvider, supply constructor
   * arguments in the constructor's parameter order; the last two supply members that are set after
   * construction.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CreateAndOpenUserLearningSheetUseCase> createAndOpenUserLearningSheetUseCaseProvider;

  private final Provider<DownloadPDFFileUseCase> downloadPDFFileUseCaseProvider;

  private final Provider<UserGoogleReviewUseCase> userGoogleReviewUseCaseProvider;

  private final Provider<SaveUserExamPaperUseCase> saveUserExamPaperUseCaseProvider;

  private final Provider<SaveClassStudyLogUseCase> saveClassStudyLogUseCaseProvider;

  private final Provider<SaveORZOStudyLogUseCase> saveORZOStudyLogUseCaseProvider;

  private final Provider<GetUserALSContentsUseCase> getUserALSContentsUseCaseProvider;

  private final Provider<OpenUserClassLearningSheetUseCase> openUserClassLearningSheetUseCaseProvider;

  private final Provider<UserMaterialRepository> userMaterialRepositoryProvider;

  private final Provider<UserClassMaterialRepository> userClassMaterialRepositoryProvider;

  private final Provider<UserClassMockExamRepository> userClassMockExamRepositoryProvider;

  private final Provider<UserExamPaperRepository> userExamPaperRepositoryProvider;

  private final Provider<UserProblemRepository> userProblemRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * This provider and analyticsManagerProvider are read only in get(), after newInstance has
   * already returned the constructed object.
   */
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Only stores the providers; no provider is called here, so nothing is resolved until get()
   * runs.
   */
  public ALSViewerViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CreateAndOpenUserLearningSheetUseCase> createAndOpenUserLearningSheetUseCaseProvider,
      Provider<DownloadPDFFileUseCase> downloadPDFFileUseCaseProvider,
      Provider<UserGoogleReviewUseCase> userGoogleReviewUseCaseProvider,
      Provider<SaveUserExamPaperUseCase> saveUserExamPaperUseCaseProvider,
      Provider<SaveClassStudyLogUseCase> saveClassStudyLogUseCaseProvider,
      Provider<SaveORZOStudyLogUseCase> saveORZOStudyLogUseCaseProvider,
      Provider<GetUserALSContentsUseCase> getUserALSContentsUseCaseProvider,
      Provider<OpenUserClassLearningSheetUseCase> openUserClassLearningSheetUseCaseProvider,
      Provider<UserMaterialRepository> userMaterialRepositoryProvider,
      Provider<UserClassMaterialRepository> userClassMaterialRepositoryProvider,
      Provider<UserClassMockExamRepository> userClassMockExamRepositoryProvider,
      Provider<UserExamPaperRepository> userExamPaperRepositoryProvider,
      Provider<UserProblemRepository> userProblemRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // The fields are final and assigned once here, so a factory always draws from the providers it
    // was created with.
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.createAndOpenUserLearningSheetUseCaseProvider = createAndOpenUserLearningSheetUseCaseProvider;
    this.downloadPDFFileUseCaseProvider = downloadPDFFileUseCaseProvider;
    this.userGoogleReviewUseCaseProvider = userGoogleReviewUseCaseProvider;
    this.saveUserExamPaperUseCaseProvider = saveUserExamPaperUseCaseProvider;
    this.saveClassStudyLogUseCaseProvider = saveClassStudyLogUseCaseProvider;
    this.saveORZOStudyLogUseCaseProvider = saveORZOStudyLogUseCaseProvider;
    this.getUserALSContentsUseCaseProvider = getUserALSContentsUseCaseProvider;
    this.openUserClassLearningSheetUseCaseProvider = openUserClassLearningSheetUseCaseProvider;
    this.userMaterialRepositoryProvider = userMaterialRepositoryProvider;
    this.userClassMaterialRepositoryProvider = userClassMaterialRepositoryProvider;
    this.userClassMockExamRepositoryProvider = userClassMockExamRepositoryProvider;
    this.userExamPaperRepositoryProvider = userExamPaperRepositoryProvider;
    this.userProblemRepositoryProvider = userProblemRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Each call resolves every provider anew and calls the constructor, so each call returns a new
   * view model object; whether the dependencies inside it are shared between calls depends on the
   * providers themselves.
   */
  @Override
  public ALSViewerViewModel get() {
    // Arguments are positional and must follow ALSViewerViewModel's constructor order; because
    // each parameter here has a distinct type, a misplaced argument fails to compile rather than
    // passing the wrong object. The provider get() calls run left to right, so savedStateHandle is
    // resolved first and sharedPreferences last.
    ALSViewerViewModel instance = newInstance(savedStateHandleProvider.get(), createAndOpenUserLearningSheetUseCaseProvider.get(), downloadPDFFileUseCaseProvider.get(), userGoogleReviewUseCaseProvider.get(), saveUserExamPaperUseCaseProvider.get(), saveClassStudyLogUseCaseProvider.get(), saveORZOStudyLogUseCaseProvider.get(), getUserALSContentsUseCaseProvider.get(), openUserClassLearningSheetUseCaseProvider.get(), userMaterialRepositoryProvider.get(), userClassMaterialRepositoryProvider.get(), userClassMockExamRepositoryProvider.get(), userExamPaperRepositoryProvider.get(), userProblemRepositoryProvider.get(), sharedPreferencesProvider.get());
    // Crashlytics is handed over through NewORZOViewModel_MembersInjector, the same call the
    // members injector uses, only after the constructor has returned, so the constructor body
    // cannot rely on it.
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    // Analytics is set last; a caller that uses newInstance alone skips both this step and the
    // crashlytics step.
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    // The instance is returned only after both member injections have run.
    return instance;
  }

  /**
   * Static alternative to the constructor with the same parameters in the same order; it builds a
   * new factory on every call and keeps no cached copy.
   */
  public static ALSViewerViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CreateAndOpenUserLearningSheetUseCase> createAndOpenUserLearningSheetUseCaseProvider,
      Provider<DownloadPDFFileUseCase> downloadPDFFileUseCaseProvider,
      Provider<UserGoogleReviewUseCase> userGoogleReviewUseCaseProvider,
      Provider<SaveUserExamPaperUseCase> saveUserExamPaperUseCaseProvider,
      Provider<SaveClassStudyLogUseCase> saveClassStudyLogUseCaseProvider,
      Provider<SaveORZOStudyLogUseCase> saveORZOStudyLogUseCaseProvider,
      Provider<GetUserALSContentsUseCase> getUserALSContentsUseCaseProvider,
      Provider<OpenUserClassLearningSheetUseCase> openUserClassLearningSheetUseCaseProvider,
      Provider<UserMaterialRepository> userMaterialRepositoryProvider,
      Provider<UserClassMaterialRepository> userClassMaterialRepositoryProvider,
      Provider<UserClassMockExamRepository> userClassMockExamRepositoryProvider,
      Provider<UserExamPaperRepository> userExamPaperRepositoryProvider,
      Provider<UserProblemRepository> userProblemRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ALSViewerViewModel_Factory(savedStateHandleProvider, createAndOpenUserLearningSheetUseCaseProvider, downloadPDFFileUseCaseProvider, userGoogleReviewUseCaseProvider, saveUserExamPaperUseCaseProvider, saveClassStudyLogUseCaseProvider, saveORZOStudyLogUseCaseProvider, getUserALSContentsUseCaseProvider, openUserClassLearningSheetUseCaseProvider, userMaterialRepositoryProvider, userClassMaterialRepositoryProvider, userClassMockExamRepositoryProvider, userExamPaperRepositoryProvider, userProblemRepositoryProvider, sharedPreferencesProvider, crashlyticsProvider, analyticsManagerProvider);
  }

  /**
   * Constructs the view model from already resolved dependencies without touching any provider. It
   * performs no member injection, so an instance made here has not received crashlytics or
   * analytics until a caller injects them, for example through ALSViewerViewModel_MembersInjector.
   */
  public static ALSViewerViewModel newInstance(SavedStateHandle savedStateHandle,
      CreateAndOpenUserLearningSheetUseCase createAndOpenUserLearningSheetUseCase,
      DownloadPDFFileUseCase downloadPDFFileUseCase, UserGoogleReviewUseCase userGoogleReviewUseCase,
      SaveUserExamPaperUseCase saveUserExamPaperUseCase,
      SaveClassStudyLogUseCase saveClassStudyLogUseCase,
      SaveORZOStudyLogUseCase saveORZOStudyLogUseCase,
      GetUserALSContentsUseCase getUserALSContentsUseCase,
      OpenUserClassLearningSheetUseCase openUserClassLearningSheetUseCase,
      UserMaterialRepository userMaterialRepository,
      UserClassMaterialRepository userClassMaterialRepository,
      UserClassMockExamRepository userClassMockExamRepository,
      UserExamPaperRepository userExamPaperRepository,
      UserProblemRepository userProblemRepository, SharedPreferences sharedPreferences) {
    return new ALSViewerViewModel(savedStateHandle, createAndOpenUserLearningSheetUseCase, downloadPDFFileUseCase, userGoogleReviewUseCase, saveUserExamPaperUseCase, saveClassStudyLogUseCase, saveORZOStudyLogUseCase, getUserALSContentsUseCase, openUserClassLearningSheetUseCase, userMaterialRepository, userClassMaterialRepository, userClassMockExamRepository, userExamPaperRepository, userProblemRepository, sharedPreferences);
  }
}
