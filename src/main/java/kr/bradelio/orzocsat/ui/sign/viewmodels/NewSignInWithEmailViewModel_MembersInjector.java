/*
 * Sets crash reporting and analytics on a NewSignInWithEmailViewModel that has already been
 * constructed, routing both writes through the NewORZOViewModel injector. create() captures the
 * two providers, and injectMembers() fills one instance per call.
 */
package kr.bradelio.orzocsat.ui.sign.viewmodels;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class NewSignInWithEmailViewModel_MembersInjector implements MembersInjector<NewSignInWithEmailViewModel> {
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public NewSignInWithEmailViewModel_MembersInjector(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<NewSignInWithEmailViewModel> create(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new NewSignInWithEmailViewModel_MembersInjector(crashlyticsProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(NewSignInWithEmailViewModel instance) {
    // UserService and SharedPreferences are not touched here; those belong to construction. Both
    // providers are asked again on each call, with crash reporting assigned before analytics.
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }
}
