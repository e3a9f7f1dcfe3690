/*
 * Sets the Crashlytics and AnalyticsManager members on a TextbookMaterialDescriptionViewModel that
 * already exists. It holds one provider for each and forwards the fetched values to the static
 * setters in NewORZOViewModel_MembersInjector. The factory for this ViewModel makes the same two
 * calls itself.
 */
package kr.bradelio.orzocsat.ui.materialexplorer.viewmodels;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class TextbookMaterialDescriptionViewModel_MembersInjector implements MembersInjector<TextbookMaterialDescriptionViewModel> {
  private final Provider<FirebaseCrashlytics> logProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Nothing is fetched here; the providers are only stored, and they are read later, inside
   * injectMembers.
   */
  public TextbookMaterialDescriptionViewModel_MembersInjector(
      Provider<FirebaseCrashlytics> logProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.logProvider = logProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<TextbookMaterialDescriptionViewModel> create(
      Provider<FirebaseCrashlytics> logProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new TextbookMaterialDescriptionViewModel_MembersInjector(logProvider, analyticsManagerProvider);
  }

  /**
   * Crashlytics is set before AnalyticsManager. A fresh get happens on every call, and if the
   * first provider throws, the analytics member stays unset.
   */
  @Override
  public void injectMembers(TextbookMaterialDescriptionViewModel instance) {
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, logProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }
}
