/*
 * Injects Crashlytics and the analytics manager into a ClassMaterialDetailViewModel that already
 * exists, delegating both to NewORZOViewModel_MembersInjector. It keeps only the two providers and
 * resolves them again on every injectMembers call, so it never caches either value.
 */
package kr.bradelio.orzocsat.ui.classmain.viewmodel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class ClassMaterialDetailViewModel_MembersInjector implements MembersInjector<ClassMaterialDetailViewModel> {
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public ClassMaterialDetailViewModel_MembersInjector(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<ClassMaterialDetailViewModel> create(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ClassMaterialDetailViewModel_MembersInjector(crashlyticsProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(ClassMaterialDetailViewModel instance) {
    // Crashlytics goes first and the analytics manager second, the same order
    // ClassMaterialDetailViewModel_Factory.get() uses; the instance must already be constructed
    // before this runs.
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }
}
