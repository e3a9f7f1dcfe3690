/*
 * Builds a TextbookMaterialDescriptionViewModel in two steps. First it constructs the ViewModel
 * from the download use case through newInstance. Then it sets the Crashlytics and
 * AnalyticsManager members through NewORZOViewModel_MembersInjector. The three providers are
 * captured at construction and read on every get call, so each get returns a new, fully injected
 * ViewModel.
 */
package kr.bradelio.orzocsat.ui.materialexplorer.viewmodels;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.usecase.DownloadPDFFileUseCase;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class TextbookMaterialDescriptionViewModel_Factory implements Factory<TextbookMaterialDescriptionViewModel> {
  /**
   * The only constructor dependency; the other two providers fill members after construction.
   */
  private final Provider<DownloadPDFFileUseCase> downloadPDFFileUseCaseProvider;

  private final Provider<FirebaseCrashlytics> logProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public TextbookMaterialDescriptionViewModel_Factory(
      Provider<DownloadPDFFileUseCase> downloadPDFFileUseCaseProvider,
      Provider<FirebaseCrashlytics> logProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.downloadPDFFileUseCaseProvider = downloadPDFFileUseCaseProvider;
    this.logProvider = logProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * The order matters: the ViewModel must exist before its members can be set. If any provider
   * throws, no partially injected instance is returned.
   */
  @Override
  public TextbookMaterialDescriptionViewModel get() {
    TextbookMaterialDescriptionViewModel instance = newInstance(downloadPDFFileUseCaseProvider.get());
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, logProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    return instance;
  }

  /**
   * Static entry point that wraps the same three providers. Unlike the singleton key factories, it
   * makes a new factory on each call.
   */
  public static TextbookMaterialDescriptionViewModel_Factory create(
      Provider<DownloadPDFFileUseCase> downloadPDFFileUseCaseProvider,
      Provider<FirebaseCrashlytics> logProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new TextbookMaterialDescriptionViewModel_Factory(downloadPDFFileUseCaseProvider, logProvider, analyticsManagerProvider);
  }

  /**
   * Runs only the constructor, with no member injection, so a ViewModel made here has no
   * Crashlytics or AnalyticsManager until a members injector is applied.
   */
  public static TextbookMaterialDescriptionViewModel newInstance(
      DownloadPDFFileUseCase downloadPDFFileUseCase) {
    return new TextbookMaterialDescriptionViewModel(downloadPDFFileUseCase);
  }
}
