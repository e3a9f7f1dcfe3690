/*
 * Creates a BookshelfUserMaterialDetailViewModel for Dagger from twelve providers. Ten of them
 * feed the constructor through newInstance in a fixed order: the saved-state handle, the
 * user-material repository, the delete use case, the explanation enroll and withdraw use cases,
 * the local-file check and withdraw use cases, the PDF-extension repository and the two
 * realtime-update use cases. The remaining two, crash reporting and analytics, are set after
 * construction by NewORZOViewModel_MembersInjector. Each get call resolves every provider once and
 * constructs a new view model.
 */
package kr.bradelio.orzocsat.ui.bookshelf.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.domain.repository.UserMaterialRepository;
import kr.bradelio.orzocsat.domain.repository.pdfExtension.UserPDFExtensionRepository;
import kr.bradelio.orzocsat.usecase.DeleteUserMaterialUseCase;
import kr.bradelio.orzocsat.usecase.MyPDFEnrollExplanationUseCase;
import kr.bradelio.orzocsat.usecase.MyPDFLocalFileCheckExistUseCase;
import kr.bradelio.orzocsat.usecase.MyPDFWithdrawExplanationUseCase;
import kr.bradelio.orzocsat.usecase.MyPDFWithdrawUseCase;
import kr.bradelio.orzocsat.usecase.UserTextbookRealtimeUpdateUseCase;
import kr.bradelio.orzocsat.usecase.userPLS.UserPDFExtensionRealtimeUpdateUseCase;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class BookshelfUserMaterialDetailViewModel_Factory implements Factory<BookshelfUserMaterialDetailViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserMaterialRepository> userMaterialRepositoryProvider;

  /**
   * Each of the ten constructor dependencies has a distinct type, so a mix-up between provider
   * order and parameter order fails to compile instead of silently passing the wrong object.
   */
  private final Provider<DeleteUserMaterialUseCase> deleteUserMaterialUseCaseProvider;

  private final Provider<MyPDFEnrollExplanationUseCase> myPDFEnrollExplanationUseCaseProvider;

  private final Provider<MyPDFWithdrawExplanationUseCase> myPDFWithdrawExplanationUseCaseProvider;

  private final Provider<MyPDFLocalFileCheckExistUseCase> myPDFLocalFileCheckExistUseCaseProvider;

  private final Provider<MyPDFWithdrawUseCase> myPDFWithdrawUseCaseProvider;

  private final Provider<UserPDFExtensionRepository> userPDFExtensionRepositoryProvider;

  private final Provider<UserTextbookRealtimeUpdateUseCase> userTextbookRealtimeUpdateUseCaseProvider;

  private final Provider<UserPDFExtensionRealtimeUpdateUseCase> userPDFExtensionRealtimeUpdateUseCaseProvider;

  /**
   * Not passed to the constructor; get uses this and analyticsManagerProvider only after the view
   * model exists.
   */
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Stores the providers without calling them, so building the factory creates no repository or
   * use case yet.
   */
  public BookshelfUserMaterialDetailViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserMaterialRepository> userMaterialRepositoryProvider,
      Provider<DeleteUserMaterialUseCase> deleteUserMaterialUseCaseProvider,
      Provider<MyPDFEnrollExplanationUseCase> myPDFEnrollExplanationUseCaseProvider,
      Provider<MyPDFWithdrawExplanationUseCase> myPDFWithdrawExplanationUseCaseProvider,
      Provider<MyPDFLocalFileCheckExistUseCase> myPDFLocalFileCheckExistUseCaseProvider,
      Provider<MyPDFWithdrawUseCase> myPDFWithdrawUseCaseProvider,
      Provider<UserPDFExtensionRepository> userPDFExtensionRepositoryProvider,
      Provider<UserTextbookRealtimeUpdateUseCase> userTextbookRealtimeUpdateUseCaseProvider,
      Provider<UserPDFExtensionRealtimeUpdateUseCase> userPDFExtensionRealtimeUpdateUseCaseProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userMaterialRepositoryProvider = userMaterialRepositoryProvider;
    this.deleteUserMaterialUseCaseProvider = deleteUserMaterialUseCaseProvider;
    this.myPDFEnrollExplanationUseCaseProvider = myPDFEnrollExplanationUseCaseProvider;
    this.myPDFWithdrawExplanationUseCaseProvider = myPDFWithdrawExplanationUseCaseProvider;
    this.myPDFLocalFileCheckExistUseCaseProvider = myPDFLocalFileCheckExistUseCaseProvider;
    this.myPDFWithdrawUseCaseProvider = myPDFWithdrawUseCaseProvider;
    this.userPDFExtensionRepositoryProvider = userPDFExtensionRepositoryProvider;
    this.userTextbookRealtimeUpdateUseCaseProvider = userTextbookRealtimeUpdateUseCaseProvider;
    this.userPDFExtensionRealtimeUpdateUseCaseProvider = userPDFExtensionRealtimeUpdateUseCaseProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public BookshelfUserMaterialDetailViewModel get() {
    // Java evaluates these arguments left to right, so the providers are resolved in declaration
    // order. If any provider throws, construction stops and no member injection takes place.
    BookshelfUserMaterialDetailViewModel instance = newInstance(savedStateHandleProvider.get(), userMaterialRepositoryProvider.get(), deleteUserMaterialUseCaseProvider.get(), myPDFEnrollExplanationUseCaseProvider.get(), myPDFWithdrawExplanationUseCaseProvider.get(), myPDFLocalFileCheckExistUseCaseProvider.get(), myPDFWithdrawUseCaseProvider.get(), userPDFExtensionRepositoryProvider.get(), userTextbookRealtimeUpdateUseCaseProvider.get(), userPDFExtensionRealtimeUpdateUseCaseProvider.get());
    // Runs after the constructor returns, so code in the constructor body cannot rely on
    // crashlytics or analytics being set.
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    return instance;
  }

  /**
   * Takes the same twelve providers in the same order as the constructor and wraps them in a new
   * factory.
   */
  public static BookshelfUserMaterialDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserMaterialRepository> userMaterialRepositoryProvider,
      Provider<DeleteUserMaterialUseCase> deleteUserMaterialUseCaseProvider,
      Provider<MyPDFEnrollExplanationUseCase> myPDFEnrollExplanationUseCaseProvider,
      Provider<MyPDFWithdrawExplanationUseCase> myPDFWithdrawExplanationUseCaseProvider,
      Provider<MyPDFLocalFileCheckExistUseCase> myPDFLocalFileCheckExistUseCaseProvider,
      Provider<MyPDFWithdrawUseCase> myPDFWithdrawUseCaseProvider,
      Provider<UserPDFExtensionRepository> userPDFExtensionRepositoryProvider,
      Provider<UserTextbookRealtimeUpdateUseCase> userTextbookRealtimeUpdateUseCaseProvider,
      Provider<UserPDFExtensionRealtimeUpdateUseCase> userPDFExtensionRealtimeUpdateUseCaseProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new BookshelfUserMaterialDetailViewModel_Factory(savedStateHandleProvider, userMaterialRepositoryProvider, deleteUserMaterialUseCaseProvider, myPDFEnrollExplanationUseCaseProvider, myPDFWithdrawExplanationUseCaseProvider, myPDFLocalFileCheckExistUseCaseProvider, myPDFWithdrawUseCaseProvider, userPDFExtensionRepositoryProvider, userTextbookRealtimeUpdateUseCaseProvider, userPDFExtensionRealtimeUpdateUseCaseProvider, crashlyticsProvider, analyticsManagerProvider);
  }

  /**
   * Builds the view model from the ten resolved constructor values only. A caller using this
   * directly must set crash reporting and analytics itself, for example through
   * BookshelfUserMaterialDetailViewModel_MembersInjector.
   */
  public static BookshelfUserMaterialDetailViewModel newInstance(
      SavedStateHandle savedStateHandle, UserMaterialRepository userMaterialRepository,
      DeleteUserMaterialUseCase deleteUserMaterialUseCase,
      MyPDFEnrollExplanationUseCase myPDFEnrollExplanationUseCase,
      MyPDFWithdrawExplanationUseCase myPDFWithdrawExplanationUseCase,
      MyPDFLocalFileCheckExistUseCase myPDFLocalFileCheckExistUseCase,
      MyPDFWithdrawUseCase myPDFWithdrawUseCase,
      UserPDFExtensionRepository userPDFExtensionRepository,
      UserTextbookRealtimeUpdateUseCase userTextbookRealtimeUpdateUseCase,
      UserPDFExtensionRealtimeUpdateUseCase userPDFExtensionRealtimeUpdateUseCase) {
    // The argument order matches the constructor parameters one to one. Adding a dependency means
    // changing the provider fields, the constructor, create, get and newInstance together.
    return new BookshelfUserMaterialDetailViewModel(savedStateHandle, userMaterialRepository, deleteUserMaterialUseCase, myPDFEnrollExplanationUseCase, myPDFWithdrawExplanationUseCase, myPDFLocalFileCheckExistUseCase, myPDFWithdrawUseCase, userPDFExtensionRepository, userTextbookRealtimeUpdateUseCase, userPDFExtensionRealtimeUpdateUseCase);
  }
}
