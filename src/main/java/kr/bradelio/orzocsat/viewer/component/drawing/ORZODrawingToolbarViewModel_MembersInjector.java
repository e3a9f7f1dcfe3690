/*
 * Assigns the crashlytics and analytics manager members of an existing
 * ORZODrawingToolbarViewModel. Both providers are captured at construction and queried on each
 * injectMembers call, crashlytics first, with the writes delegated to
 * NewORZOViewModel_MembersInjector. It sets the same two members that
 * ORZODrawingToolbarViewModel_Factory.get sets after construction. It leaves the drawing
 * configuration factory alone, because that goes in through the constructor.
 */
package kr.bradelio.orzocsat.viewer.component.drawing;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ORZODrawingToolbarViewModel_MembersInjector implements MembersInjector<ORZODrawingToolbarViewModel> {
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public ORZODrawingToolbarViewModel_MembersInjector(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<ORZODrawingToolbarViewModel> create(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ORZODrawingToolbarViewModel_MembersInjector(crashlyticsProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(ORZODrawingToolbarViewModel instance) {
    // Delegating keeps the writes to these base members in the one helper that the view model
    // factories in this code also call.
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }
}
