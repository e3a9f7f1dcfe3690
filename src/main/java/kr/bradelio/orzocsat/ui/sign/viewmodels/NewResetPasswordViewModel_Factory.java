/*
 * Creates a NewResetPasswordViewModel from a UserService, then completes it by injecting crash
 * reporting and analytics through the NewORZOViewModel injector. create() stores three providers
 * in a new factory, and newInstance() is the bare constructor call that get() builds on.
 */
package kr.bradelio.orzocsat.ui.sign.viewmodels;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.usecase.services.UserService;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class NewResetPasswordViewModel_Factory implements Factory<NewResetPasswordViewModel> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public NewResetPasswordViewModel_Factory(Provider<UserService> userServiceProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.userServiceProvider = userServiceProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public NewResetPasswordViewModel get() {
    // Construction comes first, so the constructor body runs before either base field is assigned.
    // Each get() pulls a value from every provider again rather than keeping one.
    NewResetPasswordViewModel instance = newInstance(userServiceProvider.get());
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    return instance;
  }

  public static NewResetPasswordViewModel_Factory create(
      Provider<UserService> userServiceProvider, Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new NewResetPasswordViewModel_Factory(userServiceProvider, crashlyticsProvider, analyticsManagerProvider);
  }

  /**
   * Skips field injection, so crash reporting and analytics stay unset on the result.
   */
  public static NewResetPasswordViewModel newInstance(UserService userService) {
    return new NewResetPasswordViewModel(userService);
  }
}
