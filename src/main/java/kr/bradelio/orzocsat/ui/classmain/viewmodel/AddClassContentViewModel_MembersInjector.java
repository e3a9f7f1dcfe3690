/*
 * Injects crashlytics and the analytics manager into an already constructed
 * AddClassContentViewModel through NewORZOViewModel_MembersInjector's static helpers. These are
 * the same two calls, in the same order, that AddClassContentViewModel_Factory.get() makes after
 * construction, so keep both in step.
 */
package kr.bradelio.orzocsat.ui.classmain.viewmodel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class AddClassContentViewModel_MembersInjector implements MembersInjector<AddClassContentViewModel> {
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public AddClassContentViewModel_MembersInjector(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<AddClassContentViewModel> create(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new AddClassContentViewModel_MembersInjector(crashlyticsProvider, analyticsManagerProvider);
  }

  /**
   * Every call pulls fresh values from both providers and replaces the current field values,
   * leaving the constructor-supplied dependencies as they were.
   */
  @Override
  public void injectMembers(AddClassContentViewModel instance) {
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }
}
