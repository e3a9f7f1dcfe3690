/*
 * Builds a WelcomeViewModel in two steps. First, the RemoteConfigManager from its provider goes to
 * the constructor through newInstance. Then the crash reporter and analytics manager are set on
 * the new object through NewORZOViewModel_MembersInjector. Each get call queries every provider
 * again and returns a new view model, and the factory keeps no state beyond its three providers.
 */
package kr.bradelio.orzocsat.ui.sign.viewmodels;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;
import kr.bradelio.orzocsat.util.manager.RemoteConfigManager;

public final class WelcomeViewModel_Factory implements Factory<WelcomeViewModel> {
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public WelcomeViewModel_Factory(Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public WelcomeViewModel get() {
    // The constructor runs before either field is set, so during construction this factory has not
    // yet supplied the crash reporter or the analytics manager.
    WelcomeViewModel instance = newInstance(remoteConfigManagerProvider.get());
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    return instance;
  }

  public static WelcomeViewModel_Factory create(
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new WelcomeViewModel_Factory(remoteConfigManagerProvider, crashlyticsProvider, analyticsManagerProvider);
  }

  /**
   * Creates the view model from a ready value without any injection, so both injected fields stay
   * unset on this path.
   */
  public static WelcomeViewModel newInstance(RemoteConfigManager remoteConfigManager) {
    return new WelcomeViewModel(remoteConfigManager);
  }
}
