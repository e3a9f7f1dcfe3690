/*
 * Sets the crash-reporting and analytics fields on an existing SignInSelectionViewModel through
 * the static setters in NewORZOViewModel_MembersInjector, crash reporter first. Every
 * injectMembers call asks both providers for a value, and the injector holds only those providers.
 * SignInSelectionViewModel_Factory.get repeats the same two calls after construction, so any
 * change to the injected fields has to be kept in step in both places.
 */
package kr.bradelio.orzocsat.ui.sign.viewmodels;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class SignInSelectionViewModel_MembersInjector implements MembersInjector<SignInSelectionViewModel> {
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public SignInSelectionViewModel_MembersInjector(Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Returns a new injector over the given providers.
   */
  public static MembersInjector<SignInSelectionViewModel> create(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new SignInSelectionViewModel_MembersInjector(crashlyticsProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(SignInSelectionViewModel instance) {
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }
}
