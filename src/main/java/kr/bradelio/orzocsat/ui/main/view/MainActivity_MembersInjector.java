/*
 * Fills a MainActivity's analyticsManager and orzoOneSignalManager fields from two Providers,
 * resolving each provider once per injectMembers call. The static inject methods assign the fields
 * directly, so MainActivity must keep them as fields reachable from this package. The static
 * create method wraps both providers and behaves the same as the constructor.
 */
package kr.bradelio.orzocsat.ui.main.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.bradelio.orzocsat.util.manager.AnalyticsManager;
import kr.bradelio.orzocsat.util.manager.adapters.ORZOOneSignalManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ORZOOneSignalManager> orzoOneSignalManagerProvider;

  public MainActivity_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ORZOOneSignalManager> orzoOneSignalManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.orzoOneSignalManagerProvider = orzoOneSignalManagerProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<AnalyticsManager> analyticsManagerProvider, Provider<ORZOOneSignalManager> orzoOneSignalManagerProvider) {
    return new MainActivity_MembersInjector(analyticsManagerProvider, orzoOneSignalManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each call asks the providers afresh, so whether two activities share a manager depends on
    // how each provider is scoped, not on this class.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectOrzoOneSignalManager(instance, orzoOneSignalManagerProvider.get());
  }

  public static void injectAnalyticsManager(MainActivity instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectOrzoOneSignalManager(MainActivity instance,
      ORZOOneSignalManager orzoOneSignalManager) {
    instance.orzoOneSignalManager = orzoOneSignalManager;
  }
}
