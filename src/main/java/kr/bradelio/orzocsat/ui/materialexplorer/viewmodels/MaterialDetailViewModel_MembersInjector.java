/*
 * Injects the crashlytics and analytics members into an existing MaterialDetailViewModel,
 * delegating each write to NewORZOViewModel_MembersInjector. It repeats the member step that
 * MaterialDetailViewModel_Factory.get() performs after construction, so an instance built through
 * newInstance can be completed here.
 */
package kr.bradelio.orzocsat.ui.materialexplorer.viewmodels;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MaterialDetailViewModel_MembersInjector implements MembersInjector<MaterialDetailViewModel> {
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public MaterialDetailViewModel_MembersInjector(Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<MaterialDetailViewModel> create(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new MaterialDetailViewModel_MembersInjector(crashlyticsProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(MaterialDetailViewModel instance) {
    // Both providers are resolved on every call; injecting the same instance twice overwrites the
    // members with whatever the providers return the second time.
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }
}
