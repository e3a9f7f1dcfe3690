/*
 * Builds a fully wired PremiumViewModel for the dependency injection framework. The providers held
 * in the fields are stored once by the constructor or by create(), and each get() call pulls a
 * value from all eight of them. Six of those values go to the view model's constructor through
 * newInstance. The remaining two, crashlytics and analytics, are set afterwards through
 * NewORZOViewModel_MembersInjector, so construction always comes before that injection.
 */
package kr.bradelio.orzocsat.ui.premium.viewmodel;

import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.domain.repository.ServiceConfigurationRepository;
import kr.bradelio.orzocsat.usecase.purchase.PurchaseProductUseCase;
import kr.bradelio.orzocsat.usecase.purchase.SendParentRequestUseCase;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;
import kr.bradelio.orzocsat.util.manager.BillingClientManager;
import kr.bradelio.orzocsat.util.manager.RemoteConfigManager;

/**
 * A {@link dagger.internal.Factory} for generating instances of {@link PremiumViewModel}.
 */
public final class PremiumViewModel_Factory implements Factory<PremiumViewModel> {
  /**
   * These first six providers match, in the same order, the six parameters of newInstance and of
   * the PremiumViewModel constructor. Reordering them here without reordering the call in get()
   * would pass values to the wrong parameters wherever two of them share a type.
   */
  private final Provider<PurchaseProductUseCase> purchaseProductUseCaseProvider;

  private final Provider<SendParentRequestUseCase> sendParentRequestUseCaseProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ServiceConfigurationRepository> serviceConfigurationRepositoryProvider;

  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  private final Provider<BillingClientManager> billingClientManagerProvider;

  /**
   * This provider and analyticsManagerProvider are not passed to the constructor; get() uses them
   * only for member injection after the object exists.
   */
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public PremiumViewModel_Factory(
      Provider<PurchaseProductUseCase> purchaseProductUseCaseProvider,
      Provider<SendParentRequestUseCase> sendParentRequestUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ServiceConfigurationRepository> serviceConfigurationRepositoryProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<BillingClientManager> billingClientManagerProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.purchaseProductUseCaseProvider = purchaseProductUseCaseProvider;
    this.sendParentRequestUseCaseProvider = sendParentRequestUseCaseProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.serviceConfigurationRepositoryProvider = serviceConfigurationRepositoryProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.billingClientManagerProvider = billingClientManagerProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Every call produces a new PremiumViewModel and calls get() once on each of the eight
   * providers, so whether the dependencies are shared or fresh depends on how each provider is
   * scoped.
   */
  @Override
  public PremiumViewModel get() {
    PremiumViewModel instance = newInstance(purchaseProductUseCaseProvider.get(), sendParentRequestUseCaseProvider.get(), sharedPreferencesProvider.get(), serviceConfigurationRepositoryProvider.get(), remoteConfigManagerProvider.get(), billingClientManagerProvider.get());
    // Crashlytics and analytics are supplied only after newInstance returns, so nothing the
    // constructor does can rely on these two values.
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    return instance;
  }

  /**
   * Static entry point that only wraps the given providers. No provider is called until get()
   * runs.
   */
  public static PremiumViewModel_Factory create(
      Provider<PurchaseProductUseCase> purchaseProductUseCaseProvider,
      Provider<SendParentRequestUseCase> sendParentRequestUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ServiceConfigurationRepository> serviceConfigurationRepositoryProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<BillingClientManager> billingClientManagerProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new PremiumViewModel_Factory(purchaseProductUseCaseProvider, sendParentRequestUseCaseProvider, sharedPreferencesProvider, serviceConfigurationRepositoryProvider, remoteConfigManagerProvider, billingClientManagerProvider, crashlyticsProvider, analyticsManagerProvider);
  }

  /**
   * Calls the constructor directly and skips member injection, so a caller using this alone gets
   * an instance whose crashlytics and analytics have not been set.
   */
  public static PremiumViewModel newInstance(PurchaseProductUseCase purchaseProductUseCase,
      SendParentRequestUseCase sendParentRequestUseCase, SharedPreferences sharedPreferences,
      ServiceConfigurationRepository serviceConfigurationRepository,
      RemoteConfigManager remoteConfigManager, BillingClientManager billingClientManager) {
    return new PremiumViewModel(purchaseProductUseCase, sendParentRequestUseCase, sharedPreferences, serviceConfigurationRepository, remoteConfigManager, billingClientManager);
  }
}
