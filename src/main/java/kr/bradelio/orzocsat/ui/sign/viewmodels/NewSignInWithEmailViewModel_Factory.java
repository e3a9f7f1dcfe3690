/*
 * Produces a NewSignInWithEmailViewModel. get() passes a UserService and a SharedPreferences to
 * the constructor, then assigns crash reporting and analytics through the NewORZOViewModel
 * injector. create() gathers the four providers into a factory, and newInstance() performs
 * construction only. The two constructor providers and the two field providers are kept separate
 * so each stage reads just its own pair.
 */
package kr.bradelio.orzocsat.ui.sign.viewmodels;

import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.usecase.services.UserService;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class NewSignInWithEmailViewModel_Factory implements Factory<NewSignInWithEmailViewModel> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public NewSignInWithEmailViewModel_Factory(Provider<UserService> userServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.userServiceProvider = userServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public NewSignInWithEmailViewModel get() {
    // The argument order must match the constructor: UserService first, then SharedPreferences.
    // Both providers are queried on every get().
    NewSignInWithEmailViewModel instance = newInstance(userServiceProvider.get(), sharedPreferencesProvider.get());
    // The base fields are set after construction, so the constructor cannot rely on them. If
    // either provider call fails, the half-built instance is never returned.
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    return instance;
  }

  public static NewSignInWithEmailViewModel_Factory create(
      Provider<UserService> userServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new NewSignInWithEmailViewModel_Factory(userServiceProvider, sharedPreferencesProvider, crashlyticsProvider, analyticsManagerProvider);
  }

  /**
   * Returns an instance with its crash-reporting and analytics fields not yet set.
   */
  public static NewSignInWithEmailViewModel newInstance(UserService userService,
      SharedPreferences sharedPreferences) {
    return new NewSignInWithEmailViewModel(userService, sharedPreferences);
  }
}
