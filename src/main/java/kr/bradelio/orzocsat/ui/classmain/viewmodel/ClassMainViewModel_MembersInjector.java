/*
 * Injects the two base members, Crashlytics and the analytics manager, into a ClassMainViewModel
 * that already exists, delegating each one to NewORZOViewModel_MembersInjector. It holds only the
 * two providers and asks them again on every injectMembers call.
 */
package kr.bradelio.orzocsat.ui.classmain.viewmodel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class ClassMainViewModel_MembersInjector implements MembersInjector<ClassMainViewModel> {
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public ClassMainViewModel_MembersInjector(Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<ClassMainViewModel> create(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ClassMainViewModel_MembersInjector(crashlyticsProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(ClassMainViewModel instance) {
    // Crashlytics is handed over before the analytics manager, the same order
    // ClassMainViewModel_Factory.get() uses; injecting twice passes whatever values the providers
    // return at that time.
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }
}
