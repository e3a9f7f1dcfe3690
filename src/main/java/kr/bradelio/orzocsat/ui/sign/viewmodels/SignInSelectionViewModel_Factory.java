/*
 * Builds a SignInSelectionViewModel in two steps. First, the SharedPreferences from its provider
 * goes to the constructor through newInstance. Then the crash reporter and analytics manager are
 * set on the new object through NewORZOViewModel_MembersInjector. Each get call queries every
 * provider again and returns a new view model, and the factory keeps no state beyond its three
 * providers.
 */
package kr.bradelio.orzocsat.ui.sign.viewmodels;

import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class SignInSelectionViewModel_Factory implements Factory<SignInSelectionViewModel> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public SignInSelectionViewModel_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public SignInSelectionViewModel get() {
    // The constructor runs before either field is set, so during construction this factory has not
    // yet supplied the crash reporter or the analytics manager.
    SignInSelectionViewModel instance = newInstance(sharedPreferencesProvider.get());
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    return instance;
  }

  public static SignInSelectionViewModel_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new SignInSelectionViewModel_Factory(sharedPreferencesProvider, crashlyticsProvider, analyticsManagerProvider);
  }

  /**
   * Creates the view model from a ready value without any injection, so both injected fields stay
   * unset on this path.
   */
  public static SignInSelectionViewModel newInstance(SharedPreferences sharedPreferences) {
    return new SignInSelectionViewModel(sharedPreferences);
  }
}
