/*
 * Creates UserPLSViewerViewModel instances from sixteen constructor dependencies plus two members
 * set after construction. Each dependency arrives as a Provider captured by the constructor or by
 * create, and nothing is resolved until get runs. get calls every provider once, passes the
 * sixteen constructor values to newInstance, then sets crashlytics and the analytics manager
 * through NewORZOViewModel_MembersInjector before returning. The provider fields and the
 * parameters of the constructor, create and newInstance all share one order. A dependency added or
 * moved has to change in all four places together.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.domain.repository.TextbookRepository;
import kr.bradelio.orzocsat.domain.repository.UserMaterialRepository;
import kr.bradelio.orzocsat.domain.repository.UserTextbookRepository;
import kr.bradelio.orzocsat.domain.repository.pdfExtension.UserPDFExtensionRepository;
import kr.bradelio.orzocsat.usecase.CreateAndOpenUserLearningSheetUseCase;
import kr.bradelio.orzocsat.usecase.DownloadPDFFileUseCase;
import kr.bradelio.orzocsat.usecase.GetPLSPageContentUseCase;
import kr.bradelio.orzocsat.usecase.OpenUserClassLearningSheetUseCase;
import kr.bradelio.orzocsat.usecase.SaveClassStudyLogUseCase;
import kr.bradelio.orzocsat.usecase.SaveORZOStudyLogUseCase;
import kr.bradelio.orzocsat.usecase.SaveUserTextbookUseCase;
import kr.bradelio.orzocsat.usecase.UserTextbookRealtimeUpdateUseCase;
import kr.bradelio.orzocsat.usecase.review.UserGoogleReviewUseCase;
import kr.bradelio.orzocsat.usecase.userPLS.GetPDFExtensionPageContentUseCase;
import kr.bradelio.orzocsat.usecase.userPLS.UserPDFExtensionRealtimeUpdateUseCase;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserPLSViewerViewModel_Factory implements Factory<UserPLSViewerViewModel> {
  // First constructor argument; it is requested again on every get call, not once per factory.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CreateAndOpenUserLearningSheetUseCase> createAndOpenUserLearningSheetUseCaseProvider;

  private final Provider<GetPLSPageContentUseCase> getPLSPageContentUseCaseProvider;

  private final Provider<GetPDFExtensionPageContentUseCase> getPDFExtensionPageContentUseCaseProvider;

  private final Provider<UserPDFExtensionRepository> userPDFExtensionRepositoryProvider;

  private final Provider<DownloadPDFFileUseCase> downloadPDFFileUseCaseProvider;

  private final Provider<UserTextbookRepository> userTextbookRepositoryProvider;

  private final Provider<TextbookRepository> textbookRepositoryProvider;

  private final Provider<SaveClassStudyLogUseCase> saveClassStudyLogUseCaseProvider;

  private final Provider<SaveUserTextbookUseCase> saveUserTextbookUseCaseProvider;

  private final Provider<UserMaterialRepository> userMaterialRepositoryProvider;

  // Twelfth constructor argument, passed under this same parameter name through create and
  // newInstance.
  private final Provider<SaveORZOStudyLogUseCase> saveORZOStudyLogUserCaseProvider;

  private final Provider<UserGoogleReviewUseCase> userGoogleReviewUseCaseProvider;

  private final Provider<UserTextbookRealtimeUpdateUseCase> userTextbookRealtimeUpdateUseCaseProvider;

  private final Provider<UserPDFExtensionRealtimeUpdateUseCase> userPDFExtensionRealtimeUpdateUseCaseProvider;

  private final Provider<OpenUserClassLearningSheetUseCase> openUserClassLearningSheetUseCaseProvider;

  // Not a constructor argument: its value is assigned by get only after the view model exists.
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  // Like crashlyticsProvider, this is used only after construction, in get.
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  // Only stores the providers; none is queried here, so every dependency is resolved per get call.
  // For example, the fifth provider given here becomes userPDFExtensionRepositoryProvider, and its
  // value becomes the fifth argument of the view model constructor.
  public UserPLSViewerViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CreateAndOpenUserLearningSheetUseCase> createAndOpenUserLearningSheetUseCaseProvider,
      Provider<GetPLSPageContentUseCase> getPLSPageContentUseCaseProvider,
      Provider<GetPDFExtensionPageContentUseCase> getPDFExtensionPageContentUseCaseProvider,
      Provider<UserPDFExtensionRepository> userPDFExtensionRepositoryProvider,
      Provider<DownloadPDFFileUseCase> downloadPDFFileUseCaseProvider,
      Provider<UserTextbookRepository> userTextbookRepositoryProvider,
      Provider<TextbookRepository> textbookRepositoryProvider,
      Provider<SaveClassStudyLogUseCase> saveClassStudyLogUseCaseProvider,
      Provider<SaveUserTextbookUseCase> saveUserTextbookUseCaseProvider,
      Provider<UserMaterialRepository> userMaterialRepositoryProvider,
      Provider<SaveORZOStudyLogUseCase> saveORZOStudyLogUserCaseProvider,
      Provider<UserGoogleReviewUseCase> userGoogleReviewUseCaseProvider,
      Provider<UserTextbookRealtimeUpdateUseCase> userTextbookRealtimeUpdateUseCaseProvider,
      Provider<UserPDFExtensionRealtimeUpdateUseCase> userPDFExtensionRealtimeUpdateUseCaseProvider,
      Provider<OpenUserClassLearningSheetUseCase> openUserClassLearningSheetUseCaseProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.createAndOpenUserLearningSheetUseCaseProvider = createAndOpenUserLearningSheetUseCaseProvider;
    this.getPLSPageContentUseCaseProvider = getPLSPageContentUseCaseProvider;
    this.getPDFExtensionPageContentUseCaseProvider = getPDFExtensionPageContentUseCaseProvider;
    this.userPDFExtensionRepositoryProvider = userPDFExtensionRepositoryProvider;
    this.downloadPDFFileUseCaseProvider = downloadPDFFileUseCaseProvider;
    this.userTextbookRepositoryProvider = userTextbookRepositoryProvider;
    this.textbookRepositoryProvider = textbookRepositoryProvider;
    this.saveClassStudyLogUseCaseProvider = saveClassStudyLogUseCaseProvider;
    this.saveUserTextbookUseCaseProvider = saveUserTextbookUseCaseProvider;
    this.userMaterialRepositoryProvider = userMaterialRepositoryProvider;
    this.saveORZOStudyLogUserCaseProvider = saveORZOStudyLogUserCaseProvider;
    this.userGoogleReviewUseCaseProvider = userGoogleReviewUseCaseProvider;
    this.userTextbookRealtimeUpdateUseCaseProvider = userTextbookRealtimeUpdateUseCaseProvider;
    this.userPDFExtensionRealtimeUpdateUseCaseProvider = userPDFExtensionRealtimeUpdateUseCaseProvider;
    this.openUserClassLearningSheetUseCaseProvider = openUserClassLearningSheetUseCaseProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public UserPLSViewerViewModel get() {
    // Java evaluates these sixteen provider calls left to right, so any side effects of the
    // providers happen in that order. If one throws, the later providers are not called and no
    // view model is built.
    UserPLSViewerViewModel newInstance = newInstance(savedStateHandleProvider.get(), createAndOpenUserLearningSheetUseCaseProvider.get(), getPLSPageContentUseCaseProvider.get(), getPDFExtensionPageContentUseCaseProvider.get(), userPDFExtensionRepositoryProvider.get(), downloadPDFFileUseCaseProvider.get(), userTextbookRepositoryProvider.get(), textbookRepositoryProvider.get(), saveClassStudyLogUseCaseProvider.get(), saveUserTextbookUseCaseProvider.get(), userMaterialRepositoryProvider.get(), saveORZOStudyLogUserCaseProvider.get(), userGoogleReviewUseCaseProvider.get(), userTextbookRealtimeUpdateUseCaseProvider.get(), userPDFExtensionRealtimeUpdateUseCaseProvider.get(), openUserClassLearningSheetUseCaseProvider.get());
    // Runs after the constructor returns, so the UserPLSViewerViewModel constructor runs before
    // this factory assigns crashlytics or the analytics manager. Crashlytics is assigned first.
    NewORZOViewModel_MembersInjector.injectCrashlytics(newInstance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(newInstance, analyticsManagerProvider.get());
    // The caller of get receives the instance with both base members already assigned.
    return newInstance;
  }

  // Does the same as the public constructor: it takes the same eighteen providers in the same
  // order and resolves none of them.
  public static UserPLSViewerViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CreateAndOpenUserLearningSheetUseCase> createAndOpenUserLearningSheetUseCaseProvider,
      Provider<GetPLSPageContentUseCase> getPLSPageContentUseCaseProvider,
      Provider<GetPDFExtensionPageContentUseCase> getPDFExtensionPageContentUseCaseProvider,
      Provider<UserPDFExtensionRepository> userPDFExtensionRepositoryProvider,
      Provider<DownloadPDFFileUseCase> downloadPDFFileUseCaseProvider,
      Provider<UserTextbookRepository> userTextbookRepositoryProvider,
      Provider<TextbookRepository> textbookRepositoryProvider,
      Provider<SaveClassStudyLogUseCase> saveClassStudyLogUseCaseProvider,
      Provider<SaveUserTextbookUseCase> saveUserTextbookUseCaseProvider,
      Provider<UserMaterialRepository> userMaterialRepositoryProvider,
      Provider<SaveORZOStudyLogUseCase> saveORZOStudyLogUserCaseProvider,
      Provider<UserGoogleReviewUseCase> userGoogleReviewUseCaseProvider,
      Provider<UserTextbookRealtimeUpdateUseCase> userTextbookRealtimeUpdateUseCaseProvider,
      Provider<UserPDFExtensionRealtimeUpdateUseCase> userPDFExtensionRealtimeUpdateUseCaseProvider,
      Provider<OpenUserClassLearningSheetUseCase> openUserClassLearningSheetUseCaseProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // Passes all eighteen providers straight through; the last two feed the members set after
    // construction, not the constructor.
    return new UserPLSViewerViewModel_Factory(savedStateHandleProvider, createAndOpenUserLearningSheetUseCaseProvider, getPLSPageContentUseCaseProvider, getPDFExtensionPageContentUseCaseProvider, userPDFExtensionRepositoryProvider, downloadPDFFileUseCaseProvider, userTextbookRepositoryProvider, textbookRepositoryProvider, saveClassStudyLogUseCaseProvider, saveUserTextbookUseCaseProvider, userMaterialRepositoryProvider, saveORZOStudyLogUserCaseProvider, userGoogleReviewUseCaseProvider, userTextbookRealtimeUpdateUseCaseProvider, userPDFExtensionRealtimeUpdateUseCaseProvider, openUserClassLearningSheetUseCaseProvider, crashlyticsProvider, analyticsManagerProvider);
  }

  // Runs only the constructor with dependencies that are already resolved. The two base members
  // are not assigned here, so a caller using this method has to set them itself, as get does.
  public static UserPLSViewerViewModel newInstance(SavedStateHandle savedStateHandle,
      CreateAndOpenUserLearningSheetUseCase createAndOpenUserLearningSheetUseCase,
      GetPLSPageContentUseCase getPLSPageContentUseCase,
      GetPDFExtensionPageContentUseCase getPDFExtensionPageContentUseCase,
      UserPDFExtensionRepository userPDFExtensionRepository,
      DownloadPDFFileUseCase downloadPDFFileUseCase,
      UserTextbookRepository userTextbookRepository, TextbookRepository textbookRepository,
      SaveClassStudyLogUseCase saveClassStudyLogUseCase,
      SaveUserTextbookUseCase saveUserTextbookUseCase,
      UserMaterialRepository userMaterialRepository,
      SaveORZOStudyLogUseCase saveORZOStudyLogUserCase,
      UserGoogleReviewUseCase userGoogleReviewUseCase,
      UserTextbookRealtimeUpdateUseCase userTextbookRealtimeUpdateUseCase,
      UserPDFExtensionRealtimeUpdateUseCase userPDFExtensionRealtimeUpdateUseCase,
      OpenUserClassLearningSheetUseCase openUserClassLearningSheetUseCase) {
    return new UserPLSViewerViewModel(savedStateHandle, createAndOpenUserLearningSheetUseCase, getPLSPageContentUseCase, getPDFExtensionPageContentUseCase, userPDFExtensionRepository, downloadPDFFileUseCase, userTextbookRepository, textbookRepository, saveClassStudyLogUseCase, saveUserTextbookUseCase, userMaterialRepository, saveORZOStudyLogUserCase, userGoogleReviewUseCase, userTextbookRealtimeUpdateUseCase, userPDFExtensionRealtimeUpdateUseCase, openUserClassLearningSheetUseCase);
  }
}
