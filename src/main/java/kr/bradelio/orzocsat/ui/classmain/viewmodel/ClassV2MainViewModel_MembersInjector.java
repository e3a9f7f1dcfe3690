/*
 * Fills the two fields the main view model inherits from its base class, crash reporting and
 * analytics, on an object that already exists. The constructor and create only store the two
 * providers. injectMembers asks each provider for a value on every call and passes it to the base
 * class's injector.
 */
package kr.bradelio.orzocsat.ui.classmain.viewmodel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class ClassV2MainViewModel_MembersInjector implements MembersInjector<ClassV2MainViewModel> {
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public ClassV2MainViewModel_MembersInjector(Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<ClassV2MainViewModel> create(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ClassV2MainViewModel_MembersInjector(crashlyticsProvider, analyticsManagerProvider);
  }

  /**
   * Does not construct the view model, so the instance passed in must already exist.
   */
  @Override
  public void injectMembers(ClassV2MainViewModel instance) {
    // Crash reporting is set before analytics, and each provider is asked anew on every call.
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }
}
