/*
 * Builds a SettingsViewModel in two stages. First, get() calls the constructor with a
 * RestorePurchasesUseCase; then it sets the crash-reporting and analytics fields through the
 * NewORZOViewModel injector. The static create() wraps the three providers into a factory, and
 * newInstance() runs the constructor step alone.
 */
package kr.bradelio.orzocsat.ui.settings.viewmodel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.usecase.RestorePurchasesUseCase;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<RestorePurchasesUseCase> restorePurchasesUseCaseProvider;

  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public SettingsViewModel_Factory(Provider<RestorePurchasesUseCase> restorePurchasesUseCaseProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.restorePurchasesUseCaseProvider = restorePurchasesUseCaseProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public SettingsViewModel get() {
    // The two base fields are written only after the constructor returns, so the SettingsViewModel
    // constructor would still see them unset. Every get() pulls from all three providers afresh.
    SettingsViewModel instance = newInstance(restorePurchasesUseCaseProvider.get());
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    return instance;
  }

  public static SettingsViewModel_Factory create(
      Provider<RestorePurchasesUseCase> restorePurchasesUseCaseProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new SettingsViewModel_Factory(restorePurchasesUseCaseProvider, crashlyticsProvider, analyticsManagerProvider);
  }

  /**
   * The returned view model has no crash-reporting or analytics fields yet; a caller that needs
   * them must inject them itself.
   */
  public static SettingsViewModel newInstance(RestorePurchasesUseCase restorePurchasesUseCase) {
    return new SettingsViewModel(restorePurchasesUseCase);
  }
}
