/*
 * Builds PDFExtensionSearchDialogViewModel objects for Dagger in two phases. get() takes one value
 * from each of the first eight providers and passes them to the constructor through newInstance.
 * It then sets crashlytics and the analytics manager on the finished object through
 * NewORZOViewModel_MembersInjector. The factory keeps only the ten providers it was given and no
 * other state, so one factory can serve many get() calls, and each call returns a separate object
 * made with new. create() wraps providers in a factory, while newInstance() constructs directly
 * from ready values.
 */
package kr.bradelio.orzocsat.ui.bookshelf.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.domain.repository.UserTextbookRepository;
import kr.bradelio.orzocsat.domain.repository.pdfExtension.UserPDFExtensionRepository;
import kr.bradelio.orzocsat.usecase.MyPDFEnrollExplanationUseCase;
import kr.bradelio.orzocsat.usecase.MyPDFLocalFileCheckExistUseCase;
import kr.bradelio.orzocsat.usecase.MyPDFWithdrawExplanationUseCase;
import kr.bradelio.orzocsat.usecase.userPLS.SearchPDFExtensionUseCase;
import kr.bradelio.orzocsat.usecase.userPLS.UploadUserPDFExtensionFileUseCase;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

/**
 * Implementing Factory lets Dagger use this class wherever a Provider of the ViewModel is needed,
 * and this class's get() constructs a new object on every call.
 */
public final class PDFExtensionSearchDialogViewModel_Factory implements Factory<PDFExtensionSearchDialogViewModel> {
  /**
   * Providers are stored rather than values, so each dependency is resolved only when get() runs.
   * The first eight feed the constructor and the last two are applied afterwards.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserTextbookRepository> userTextbookRepositoryProvider;

  private final Provider<SearchPDFExtensionUseCase> searchPDFExtensionUseCaseProvider;

  private final Provider<UploadUserPDFExtensionFileUseCase> uploadUserPDFExtensionFileUseCaseProvider;

  private final Provider<UserPDFExtensionRepository> userPDFExtensionRepositoryProvider;

  private final Provider<MyPDFLocalFileCheckExistUseCase> myPDFLocalFileCheckExistUseCaseProvider;

  private final Provider<MyPDFEnrollExplanationUseCase> myPDFEnrollExplanationUseCaseProvider;

  private final Provider<MyPDFWithdrawExplanationUseCase> myPDFWithdrawExplanationUseCaseProvider;

  /**
   * Unlike the fields above, these two never reach the constructor; get() hands their values to
   * NewORZOViewModel_MembersInjector after construction.
   */
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory resolves no
   * dependency.
   */
  public PDFExtensionSearchDialogViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserTextbookRepository> userTextbookRepositoryProvider,
      Provider<SearchPDFExtensionUseCase> searchPDFExtensionUseCaseProvider,
      Provider<UploadUserPDFExtensionFileUseCase> uploadUserPDFExtensionFileUseCaseProvider,
      Provider<UserPDFExtensionRepository> userPDFExtensionRepositoryProvider,
      Provider<MyPDFLocalFileCheckExistUseCase> myPDFLocalFileCheckExistUseCaseProvider,
      Provider<MyPDFEnrollExplanationUseCase> myPDFEnrollExplanationUseCaseProvider,
      Provider<MyPDFWithdrawExplanationUseCase> myPDFWithdrawExplanationUseCaseProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userTextbookRepositoryProvider = userTextbookRepositoryProvider;
    this.searchPDFExtensionUseCaseProvider = searchPDFExtensionUseCaseProvider;
    this.uploadUserPDFExtensionFileUseCaseProvider = uploadUserPDFExtensionFileUseCaseProvider;
    this.userPDFExtensionRepositoryProvider = userPDFExtensionRepositoryProvider;
    this.myPDFLocalFileCheckExistUseCaseProvider = myPDFLocalFileCheckExistUseCaseProvider;
    this.myPDFEnrollExplanationUseCaseProvider = myPDFEnrollExplanationUseCaseProvider;
    this.myPDFWithdrawExplanationUseCaseProvider = myPDFWithdrawExplanationUseCaseProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public PDFExtensionSearchDialogViewModel get() {
    // Java evaluates arguments left to right, so the providers are asked in this order, which must
    // match newInstance's parameters, which in turn mirror the ViewModel constructor. If one
    // provider throws, no instance is created and the later providers are not asked.
    PDFExtensionSearchDialogViewModel instance = newInstance(savedStateHandleProvider.get(), userTextbookRepositoryProvider.get(), searchPDFExtensionUseCaseProvider.get(), uploadUserPDFExtensionFileUseCaseProvider.get(), userPDFExtensionRepositoryProvider.get(), myPDFLocalFileCheckExistUseCaseProvider.get(), myPDFEnrollExplanationUseCaseProvider.get(), myPDFWithdrawExplanationUseCaseProvider.get());
    // Field injection happens after the constructor returns, so code in the ViewModel's
    // constructor cannot yet see crashlytics or the analytics manager. Crashlytics is set first,
    // then the analytics manager.
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    // Callers only ever receive an object with both injected fields already set; if either
    // injection call throws, nothing is returned.
    return instance;
  }

  /**
   * Static shortcut for Dagger's wiring that forwards the same ten providers, in the same order,
   * to the constructor.
   */
  public static PDFExtensionSearchDialogViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserTextbookRepository> userTextbookRepositoryProvider,
      Provider<SearchPDFExtensionUseCase> searchPDFExtensionUseCaseProvider,
      Provider<UploadUserPDFExtensionFileUseCase> uploadUserPDFExtensionFileUseCaseProvider,
      Provider<UserPDFExtensionRepository> userPDFExtensionRepositoryProvider,
      Provider<MyPDFLocalFileCheckExistUseCase> myPDFLocalFileCheckExistUseCaseProvider,
      Provider<MyPDFEnrollExplanationUseCase> myPDFEnrollExplanationUseCaseProvider,
      Provider<MyPDFWithdrawExplanationUseCase> myPDFWithdrawExplanationUseCaseProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new PDFExtensionSearchDialogViewModel_Factory(savedStateHandleProvider, userTextbookRepositoryProvider, searchPDFExtensionUseCaseProvider, uploadUserPDFExtensionFileUseCaseProvider, userPDFExtensionRepositoryProvider, myPDFLocalFileCheckExistUseCaseProvider, myPDFEnrollExplanationUseCaseProvider, myPDFWithdrawExplanationUseCaseProvider, crashlyticsProvider, analyticsManagerProvider);
  }

  /**
   * Builds the ViewModel from concrete values without member injection. An object made here lacks
   * crashlytics and the analytics manager until PDFExtensionSearchDialogViewModel_MembersInjector,
   * or the same two helper calls, run on it. The parameters spdfeuc, uupdfefuc, updfr, mpdflfceuc,
   * mpdfeeuc and mpdfweuc match their types by position.
   */
  public static PDFExtensionSearchDialogViewModel newInstance(SavedStateHandle savedStateHandle,
      UserTextbookRepository userTextbookRepository, SearchPDFExtensionUseCase spdfeuc,
      UploadUserPDFExtensionFileUseCase uupdfefuc, UserPDFExtensionRepository updfr,
      MyPDFLocalFileCheckExistUseCase mpdflfceuc, MyPDFEnrollExplanationUseCase mpdfeeuc,
      MyPDFWithdrawExplanationUseCase mpdfweuc) {
    return new PDFExtensionSearchDialogViewModel(savedStateHandle, userTextbookRepository, spdfeuc, uupdfefuc, updfr, mpdflfceuc, mpdfeeuc, mpdfweuc);
  }
}
