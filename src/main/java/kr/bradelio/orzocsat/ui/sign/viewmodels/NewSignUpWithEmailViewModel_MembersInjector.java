/*
 * Sets the crash-reporting and analytics fields on an existing NewSignUpWithEmailViewModel through
 * the static setters in NewORZOViewModel_MembersInjector. Each injectMembers call asks both
 * providers for a fresh value and passes the crash reporter first, then the analytics manager. The
 * injector holds only the two providers, fixed when it is built, and shares them across calls.
 */
package kr.bradelio.orzocsat.ui.sign.viewmodels;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class NewSignUpWithEmailViewModel_MembersInjector implements MembersInjector<NewSignUpWithEmailViewModel> {
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public NewSignUpWithEmailViewModel_MembersInjector(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Static counterpart to the constructor that returns the injector typed by its interface.
   */
  public static MembersInjector<NewSignUpWithEmailViewModel> create(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new NewSignUpWithEmailViewModel_MembersInjector(crashlyticsProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(NewSignUpWithEmailViewModel instance) {
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }
}
