/*
 * Fills the Crashlytics and AnalyticsManager members of an existing MaterialExplorerViewModel. It
 * keeps one provider for each and hands each value to the static helpers in
 * NewORZOViewModel_MembersInjector. The ViewModel must already be constructed before injectMembers
 * is called.
 */
package kr.bradelio.orzocsat.ui.materialexplorer.viewmodels;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class MaterialExplorerViewModel_MembersInjector implements MembersInjector<MaterialExplorerViewModel> {
  private final Provider<FirebaseCrashlytics> logProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * The providers are stored but not read here, so a value is fetched only when injectMembers
   * runs.
   */
  public MaterialExplorerViewModel_MembersInjector(Provider<FirebaseCrashlytics> logProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.logProvider = logProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<MaterialExplorerViewModel> create(
      Provider<FirebaseCrashlytics> logProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    return new MaterialExplorerViewModel_MembersInjector(logProvider, analyticsManagerProvider);
  }

  /**
   * Each call asks the providers again, so whether two ViewModels share one Crashlytics or
   * AnalyticsManager instance depends on how those providers are scoped. The second injection is
   * not reached if the first provider throws.
   */
  @Override
  public void injectMembers(MaterialExplorerViewModel instance) {
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, logProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }
}
