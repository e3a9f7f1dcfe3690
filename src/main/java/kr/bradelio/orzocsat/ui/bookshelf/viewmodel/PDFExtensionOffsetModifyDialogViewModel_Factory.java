/*
 * Builds PDFExtensionOffsetModifyDialogViewModel instances. get() takes a SavedStateHandle, a
 * UserPDFExtensionRepository and a FileControlRepository from their providers and passes them to
 * the constructor. It then sets the crashlytics and analytics members through
 * NewORZOViewModel_MembersInjector. The static create() and newInstance() expose the same wiring
 * without an existing factory object.
 */
package kr.bradelio.orzocsat.ui.bookshelf.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.domain.repository.FileControlRepository;
import kr.bradelio.orzocsat.domain.repository.pdfExtension.UserPDFExtensionRepository;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class PDFExtensionOffsetModifyDialogViewModel_Factory implements Factory<PDFExtensionOffsetModifyDialogViewModel> {
  /**
   * Supplies the SavedStateHandle given to the constructor. This factory neither reads nor writes
   * any keys in it.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPDFExtensionRepository> userPDFExtensionRepositoryProvider;

  private final Provider<FileControlRepository> fileControlRepositoryProvider;

  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public PDFExtensionOffsetModifyDialogViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPDFExtensionRepository> userPDFExtensionRepositoryProvider,
      Provider<FileControlRepository> fileControlRepositoryProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPDFExtensionRepositoryProvider = userPDFExtensionRepositoryProvider;
    this.fileControlRepositoryProvider = fileControlRepositoryProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public PDFExtensionOffsetModifyDialogViewModel get() {
    // Arguments are evaluated left to right: saved state, PDF extension repository, file control
    // repository. All three are fetched before any member injection, so the constructor runs
    // before crashlytics or analytics is set.
    PDFExtensionOffsetModifyDialogViewModel instance = newInstance(savedStateHandleProvider.get(), userPDFExtensionRepositoryProvider.get(), fileControlRepositoryProvider.get());
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    return instance;
  }

  /**
   * Only stores the five providers. None is called until get() runs.
   */
  public static PDFExtensionOffsetModifyDialogViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPDFExtensionRepository> userPDFExtensionRepositoryProvider,
      Provider<FileControlRepository> fileControlRepositoryProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new PDFExtensionOffsetModifyDialogViewModel_Factory(savedStateHandleProvider, userPDFExtensionRepositoryProvider, fileControlRepositoryProvider, crashlyticsProvider, analyticsManagerProvider);
  }

  /**
   * Calls only the constructor. The result lacks crashlytics and analytics until something injects
   * them, for example PDFExtensionOffsetModifyDialogViewModel_MembersInjector.
   */
  public static PDFExtensionOffsetModifyDialogViewModel newInstance(
      SavedStateHandle savedStateHandle,
      UserPDFExtensionRepository userPDFExtensionRepository,
      FileControlRepository fileControlRepository) {
    return new PDFExtensionOffsetModifyDialogViewModel(savedStateHandle, userPDFExtensionRepository, fileControlRepository);
  }
}
