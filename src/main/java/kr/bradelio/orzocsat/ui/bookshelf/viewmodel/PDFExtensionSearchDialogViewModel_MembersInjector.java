/*
 * Sets the two field-injected dependencies, crashlytics and the analytics manager, on a
 * PDFExtensionSearchDialogViewModel that already exists, by delegating to
 * NewORZOViewModel_MembersInjector's static helpers. It repeats, in the same order, the two steps
 * that PDFExtensionSearchDialogViewModel_Factory.get() performs after construction, so a change to
 * one should be mirrored in the other.
 */
package kr.bradelio.orzocsat.ui.bookshelf.viewmodel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class PDFExtensionSearchDialogViewModel_MembersInjector implements MembersInjector<PDFExtensionSearchDialogViewModel> {
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public PDFExtensionSearchDialogViewModel_MembersInjector(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<PDFExtensionSearchDialogViewModel> create(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new PDFExtensionSearchDialogViewModel_MembersInjector(crashlyticsProvider, analyticsManagerProvider);
  }

  /**
   * Each call asks both providers again and overwrites whatever the two fields held. Dependencies
   * passed to the constructor are left untouched.
   */
  @Override
  public void injectMembers(PDFExtensionSearchDialogViewModel instance) {
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }
}
