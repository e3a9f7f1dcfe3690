/*
 * Fills the two base-class members, Crashlytics and analytics, into a GradeResultViewModel that
 * already exists. It uses the same NewORZOViewModel_MembersInjector calls as
 * GradeResultViewModel_Factory.get(). Unlike that factory, it never constructs the view model and
 * needs no UserService.
 */
package kr.bradelio.orzocsat.ui.graderesult.viewmodel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GradeResultViewModel_MembersInjector implements MembersInjector<GradeResultViewModel> {
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public GradeResultViewModel_MembersInjector(Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  // Stores the two providers without calling them, so no Crashlytics or analytics instance is
  // requested until injectMembers runs.
  public static MembersInjector<GradeResultViewModel> create(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new GradeResultViewModel_MembersInjector(crashlyticsProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(GradeResultViewModel instance) {
    // Each call asks the providers for values again. Crashlytics is set before analytics, the same
    // order used in GradeResultViewModel_Factory.get().
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }
}
