/*
 * Builds MainViewModel instances for Dagger in two phases. Ten providers supply the constructor
 * arguments, and two more supply the crashlytics and analytics members that the NewORZOViewModel
 * base injector writes afterwards. get() resolves every provider on every call, so each result is
 * a new view model whose dependencies follow the providers' own scoping. The static create method
 * captures the twelve providers, while newInstance is the plain constructor call without member
 * injection.
 */
package kr.bradelio.orzocsat.ui.main.viewmodels;

import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.domain.repository.ServiceConfigurationRepository;
import kr.bradelio.orzocsat.domain.repository.UserRepository;
import kr.bradelio.orzocsat.usecase.GetOpeningPopupUseCase;
import kr.bradelio.orzocsat.usecase.UpdateReceivedRemoteConfigsUseCase;
import kr.bradelio.orzocsat.usecase.purchase.GetUserAuthorityTypeUseCase;
import kr.bradelio.orzocsat.usecase.services.ReceiptService;
import kr.bradelio.orzocsat.usecase.services.UserService;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;
import kr.bradelio.orzocsat.util.manager.BillingClientManager;
import kr.bradelio.orzocsat.util.manager.RemoteConfigManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ServiceConfigurationRepository> serviceConfigurationRepositoryProvider;

  private final Provider<BillingClientManager> billingClientManagerProvider;

  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  private final Provider<ReceiptService> receiptServiceProvider;

  private final Provider<UpdateReceivedRemoteConfigsUseCase> updateReceivedRemoteConfigsUseCaseProvider;

  private final Provider<GetOpeningPopupUseCase> openingPopupUseCaseProvider;

  // Supplies the GetUserAuthorityTypeUseCase passed as the last constructor argument, whatever the
  // field name suggests.
  private final Provider<GetUserAuthorityTypeUseCase> getUserPurchaseTypeUseCaseProvider;

  // The crashlytics and analytics providers are not constructor arguments; get() hands their
  // values to NewORZOViewModel_MembersInjector only after the view model exists.
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  // Stores the providers without calling them, so building the factory creates no dependency;
  // create passes the providers in this same order.
  public MainViewModel_Factory(Provider<UserService> userServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ServiceConfigurationRepository> serviceConfigurationRepositoryProvider,
      Provider<BillingClientManager> billingClientManagerProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<ReceiptService> receiptServiceProvider,
      Provider<UpdateReceivedRemoteConfigsUseCase> updateReceivedRemoteConfigsUseCaseProvider,
      Provider<GetOpeningPopupUseCase> openingPopupUseCaseProvider,
      Provider<GetUserAuthorityTypeUseCase> getUserPurchaseTypeUseCaseProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.userServiceProvider = userServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.serviceConfigurationRepositoryProvider = serviceConfigurationRepositoryProvider;
    this.billingClientManagerProvider = billingClientManagerProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.receiptServiceProvider = receiptServiceProvider;
    this.updateReceivedRemoteConfigsUseCaseProvider = updateReceivedRemoteConfigsUseCaseProvider;
    this.openingPopupUseCaseProvider = openingPopupUseCaseProvider;
    this.getUserPurchaseTypeUseCaseProvider = getUserPurchaseTypeUseCaseProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public MainViewModel get() {
    // All ten constructor dependencies are resolved left to right before the view model exists, so
    // a provider that throws leaves no half-built instance behind.
    MainViewModel instance = newInstance(userServiceProvider.get(), sharedPreferencesProvider.get(), userRepositoryProvider.get(), serviceConfigurationRepositoryProvider.get(), billingClientManagerProvider.get(), remoteConfigManagerProvider.get(), receiptServiceProvider.get(), updateReceivedRemoteConfigsUseCaseProvider.get(), openingPopupUseCaseProvider.get(), getUserPurchaseTypeUseCaseProvider.get());
    // Member injection runs after the constructor returns, so code in the MainViewModel
    // constructor cannot rely on crashlytics or analyticsManager being set yet. Crashlytics is
    // written first, then analytics.
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    return instance;
  }

  // Static entry point that only wraps the twelve providers; it takes them in the constructor's
  // order.
  public static MainViewModel_Factory create(Provider<UserService> userServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ServiceConfigurationRepository> serviceConfigurationRepositoryProvider,
      Provider<BillingClientManager> billingClientManagerProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<ReceiptService> receiptServiceProvider,
      Provider<UpdateReceivedRemoteConfigsUseCase> updateReceivedRemoteConfigsUseCaseProvider,
      Provider<GetOpeningPopupUseCase> openingPopupUseCaseProvider,
      Provider<GetUserAuthorityTypeUseCase> getUserPurchaseTypeUseCaseProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new MainViewModel_Factory(userServiceProvider, sharedPreferencesProvider, userRepositoryProvider, serviceConfigurationRepositoryProvider, billingClientManagerProvider, remoteConfigManagerProvider, receiptServiceProvider, updateReceivedRemoteConfigsUseCaseProvider, openingPopupUseCaseProvider, getUserPurchaseTypeUseCaseProvider, crashlyticsProvider, analyticsManagerProvider);
  }

  // Constructs a MainViewModel from ready instances and leaves crashlytics and analyticsManager
  // untouched. A direct caller must inject those members itself, for example with
  // MainViewModel_MembersInjector.
  public static MainViewModel newInstance(UserService userService,
      SharedPreferences sharedPreferences, UserRepository userRepository,
      ServiceConfigurationRepository serviceConfigurationRepository,
      BillingClientManager billingClientManager, RemoteConfigManager remoteConfigManager,
      ReceiptService receiptService,
      UpdateReceivedRemoteConfigsUseCase updateReceivedRemoteConfigsUseCase,
      GetOpeningPopupUseCase openingPopupUseCase,
      GetUserAuthorityTypeUseCase getUserPurchaseTypeUseCase) {
    return new MainViewModel(userService, sharedPreferences, userRepository, serviceConfigurationRepository, billingClientManager, remoteConfigManager, receiptService, updateReceivedRemoteConfigsUseCase, openingPopupUseCase, getUserPurchaseTypeUseCase);
  }
}
