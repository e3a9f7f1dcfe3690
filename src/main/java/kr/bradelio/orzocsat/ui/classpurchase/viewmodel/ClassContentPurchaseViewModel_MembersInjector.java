/*
 * Fills the crash reporting and analytics fields that the content purchase view model inherits
 * from its base class, on an object that already exists. The constructor and create only store the
 * two providers. injectMembers asks each provider for a value on every call and passes it to the
 * base class's injector, the same two steps the factory's get performs after construction.
 */
package kr.bradelio.orzocsat.ui.classpurchase.viewmodel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class ClassContentPurchaseViewModel_MembersInjector implements MembersInjector<ClassContentPurchaseViewModel> {
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public ClassContentPurchaseViewModel_MembersInjector(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<ClassContentPurchaseViewModel> create(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ClassContentPurchaseViewModel_MembersInjector(crashlyticsProvider, analyticsManagerProvider);
  }

  /**
   * Does not construct the view model, so the instance passed in must already exist.
   */
  @Override
  public void injectMembers(ClassContentPurchaseViewModel instance) {
    // Crash reporting is set before analytics, and each provider is asked anew on every call.
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }
}
