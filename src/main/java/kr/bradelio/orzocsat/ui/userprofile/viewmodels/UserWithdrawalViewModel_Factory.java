/*
 * Produces UserWithdrawalViewModel objects for Dagger. get() hands the service-configuration
 * repository, the user service and the SharedPreferences to newInstance, then injects crashlytics
 * and the analytics manager through NewORZOViewModel_MembersInjector. The five providers are fixed
 * at construction. create() builds a factory from them in the same order, and newInstance() builds
 * the object with no member injection.
 */
package kr.bradelio.orzocsat.ui.userprofile.viewmodels;

import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.domain.repository.ServiceConfigurationRepository;
import kr.bradelio.orzocsat.usecase.services.UserService;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class UserWithdrawalViewModel_Factory implements Factory<UserWithdrawalViewModel> {
  private final Provider<ServiceConfigurationRepository> serviceConfigurationRepositoryProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public UserWithdrawalViewModel_Factory(
      Provider<ServiceConfigurationRepository> serviceConfigurationRepositoryProvider,
      Provider<UserService> userServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.serviceConfigurationRepositoryProvider = serviceConfigurationRepositoryProvider;
    this.userServiceProvider = userServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public UserWithdrawalViewModel get() {
    // The three providers are queried left to right in constructor order on every get() call, so
    // this factory does not cache the repository, service or preferences.
    UserWithdrawalViewModel instance = newInstance(serviceConfigurationRepositoryProvider.get(), userServiceProvider.get(), sharedPreferencesProvider.get());
    // The two members are set only once the constructor has finished, so they are still unassigned
    // during construction.
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    return instance;
  }

  public static UserWithdrawalViewModel_Factory create(
      Provider<ServiceConfigurationRepository> serviceConfigurationRepositoryProvider,
      Provider<UserService> userServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new UserWithdrawalViewModel_Factory(serviceConfigurationRepositoryProvider, userServiceProvider, sharedPreferencesProvider, crashlyticsProvider, analyticsManagerProvider);
  }

  /**
   * Only constructs the object: crashlytics and the analytics manager remain unset unless get() or
   * UserWithdrawalViewModel_MembersInjector injects them afterwards.
   */
  public static UserWithdrawalViewModel newInstance(
      ServiceConfigurationRepository serviceConfigurationRepository, UserService userService,
      SharedPreferences sharedPreferences) {
    return new UserWithdrawalViewModel(serviceConfigurationRepository, userService, sharedPreferences);
  }
}
