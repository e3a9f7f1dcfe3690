/*
 * Builds a CombinedAnalyticsManager from an array of AnalyticsManager instances supplied by a
 * single provider. get reads the array and passes it through newInstance to the constructor.
 */
package kr.bradelio.orzocsat.util.manager.adapters;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class CombinedAnalyticsManager_Factory implements Factory<CombinedAnalyticsManager> {
  private final Provider<AnalyticsManager[]> managersProvider;

  public CombinedAnalyticsManager_Factory(Provider<AnalyticsManager[]> managersProvider) {
    this.managersProvider = managersProvider;
  }

  @Override
  public CombinedAnalyticsManager get() {
    return newInstance(managersProvider.get());
  }

  public static CombinedAnalyticsManager_Factory create(
      Provider<AnalyticsManager[]> managersProvider) {
    return new CombinedAnalyticsManager_Factory(managersProvider);
  }

  /**
   * Because the parameter is varargs, an array argument is passed on as the same array object, not
   * a copy. An empty array reaches the constructor as zero managers.
   */
  public static CombinedAnalyticsManager newInstance(AnalyticsManager... managers) {
    return new CombinedAnalyticsManager(managers);
  }
}
