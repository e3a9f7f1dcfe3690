/*
 * Injects crash reporting and analytics into a NewResetPasswordViewModel that something else has
 * already built. It delegates each field write to the NewORZOViewModel injector. Use create() to
 * pair the two providers, then call injectMembers() per instance.
 */
package kr.bradelio.orzocsat.ui.sign.viewmodels;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class NewResetPasswordViewModel_MembersInjector implements MembersInjector<NewResetPasswordViewModel> {
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public NewResetPasswordViewModel_MembersInjector(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<NewResetPasswordViewModel> create(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new NewResetPasswordViewModel_MembersInjector(crashlyticsProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(NewResetPasswordViewModel instance) {
    // The UserService constructor argument is not handled here; only the base fields are set. Each
    // provider is queried on every call, and crash reporting is assigned first.
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }
}
