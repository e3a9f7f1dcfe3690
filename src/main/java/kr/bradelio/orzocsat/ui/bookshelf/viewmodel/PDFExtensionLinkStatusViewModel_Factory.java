/*
 * Builds PDFExtensionLinkStatusViewModel instances. get() pulls a SavedStateHandle and two
 * repositories from their providers and passes them to the constructor. It then sets the
 * crashlytics and analytics members through NewORZOViewModel_MembersInjector. The static create()
 * and newInstance() offer the same wiring without an existing factory object.
 */
package kr.bradelio.orzocsat.ui.bookshelf.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.domain.repository.UserTextbookRepository;
import kr.bradelio.orzocsat.domain.repository.pdfExtension.UserPDFExtensionRepository;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class PDFExtensionLinkStatusViewModel_Factory implements Factory<PDFExtensionLinkStatusViewModel> {
  /**
   * Supplies the SavedStateHandle given to the constructor. This factory neither reads nor writes
   * any keys in it.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserTextbookRepository> userTextbookRepositoryProvider;

  private final Provider<UserPDFExtensionRepository> userPDFExtensionRepositoryProvider;

  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public PDFExtensionLinkStatusViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserTextbookRepository> userTextbookRepositoryProvider,
      Provider<UserPDFExtensionRepository> userPDFExtensionRepositoryProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userTextbookRepositoryProvider = userTextbookRepositoryProvider;
    this.userPDFExtensionRepositoryProvider = userPDFExtensionRepositoryProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public PDFExtensionLinkStatusViewModel get() {
    // Java evaluates arguments left to right, so the providers are called in this order: saved
    // state, textbook repository, PDF extension repository. All of this happens before member
    // injection, so the constructor runs with crashlytics and analytics still unset.
    PDFExtensionLinkStatusViewModel instance = newInstance(savedStateHandleProvider.get(), userTextbookRepositoryProvider.get(), userPDFExtensionRepositoryProvider.get());
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    return instance;
  }

  /**
   * Only stores the five providers. None of them is called until get() runs.
   */
  public static PDFExtensionLinkStatusViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserTextbookRepository> userTextbookRepositoryProvider,
      Provider<UserPDFExtensionRepository> userPDFExtensionRepositoryProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new PDFExtensionLinkStatusViewModel_Factory(savedStateHandleProvider, userTextbookRepositoryProvider, userPDFExtensionRepositoryProvider, crashlyticsProvider, analyticsManagerProvider);
  }

  /**
   * Calls only the constructor. The returned object lacks crashlytics and analytics until
   * something injects them, for example PDFExtensionLinkStatusViewModel_MembersInjector.
   */
  public static PDFExtensionLinkStatusViewModel newInstance(SavedStateHandle savedStateHandle,
      UserTextbookRepository userTextbookRepository,
      UserPDFExtensionRepository userPDFExtensionRepository) {
    return new PDFExtensionLinkStatusViewModel(savedStateHandle, userTextbookRepository, userPDFExtensionRepository);
  }
}
