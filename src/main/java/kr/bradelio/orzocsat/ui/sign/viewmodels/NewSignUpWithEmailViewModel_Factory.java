/*
 * Creates a NewSignUpWithEmailViewModel in two steps. get() first calls the constructor with a
 * UserService and a SharedPreferences, then assigns crash reporting and analytics through the
 * NewORZOViewModel injector. create() stores the four providers, and newInstance() exposes
 * construction without the field step. Constructor inputs and base-class fields come from separate
 * provider pairs.
 */
package kr.bradelio.orzocsat.ui.sign.viewmodels;

import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.usecase.services.UserService;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class NewSignUpWithEmailViewModel_Factory implements Factory<NewSignUpWithEmailViewModel> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public NewSignUpWithEmailViewModel_Factory(Provider<UserService> userServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.userServiceProvider = userServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public NewSignUpWithEmailViewModel get() {
    // The arguments go in constructor order: UserService, then SharedPreferences. Each provider is
    // queried anew on every call.
    NewSignUpWithEmailViewModel instance = newInstance(userServiceProvider.get(), sharedPreferencesProvider.get());
    // Assigning the base fields after construction means the constructor body sees them unset. If
    // a provider throws here, the instance is dropped rather than returned half-filled.
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    return instance;
  }

  public static NewSignUpWithEmailViewModel_Factory create(
      Provider<UserService> userServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new NewSignUpWithEmailViewModel_Factory(userServiceProvider, sharedPreferencesProvider, crashlyticsProvider, analyticsManagerProvider);
  }

  /**
   * Leaves the crash-reporting and analytics fields unset on the new instance.
   */
  public static NewSignUpWithEmailViewModel newInstance(UserService userService,
      SharedPreferences sharedPreferences) {
    return new NewSignUpWithEmailViewModel(userService, sharedPreferences);
  }
}
