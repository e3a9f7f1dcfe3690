/*
 * Sets the crashlytics and analytics members on a PDFExtensionOffsetModifyDialogViewModel that
 * already exists, delegating each assignment to NewORZOViewModel_MembersInjector. The three
 * constructor arguments are untouched. These are the same two steps that
 * PDFExtensionOffsetModifyDialogViewModel_Factory.get() runs after construction.
 */
package kr.bradelio.orzocsat.ui.bookshelf.viewmodel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class PDFExtensionOffsetModifyDialogViewModel_MembersInjector implements MembersInjector<PDFExtensionOffsetModifyDialogViewModel> {
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public PDFExtensionOffsetModifyDialogViewModel_MembersInjector(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<PDFExtensionOffsetModifyDialogViewModel> create(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new PDFExtensionOffsetModifyDialogViewModel_MembersInjector(crashlyticsProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(PDFExtensionOffsetModifyDialogViewModel instance) {
    // Crashlytics is set before analytics, matching the factory's order. Each provider is queried
    // again on every call.
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }
}
