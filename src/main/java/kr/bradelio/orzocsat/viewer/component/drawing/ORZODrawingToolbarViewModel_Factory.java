/*
 * Constructs ORZODrawingToolbarViewModel objects and finishes wiring them. get first builds the
 * view model through its constructor with a drawing configuration factory. It then sets the
 * crashlytics and analytics manager members through NewORZOViewModel_MembersInjector, so those two
 * members are assigned only after construction finishes. Each get call asks all three providers
 * again and returns a new instance.
 */
package kr.bradelio.orzocsat.viewer.component.drawing;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ORZODrawingToolbarViewModel_Factory implements Factory<ORZODrawingToolbarViewModel> {
  private final Provider<ORZODrawingConfigurationFactory> drawingConfigurationFactoryProvider;

  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public ORZODrawingToolbarViewModel_Factory(
      Provider<ORZODrawingConfigurationFactory> drawingConfigurationFactoryProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.drawingConfigurationFactoryProvider = drawingConfigurationFactoryProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public ORZODrawingToolbarViewModel get() {
    // Construction has to come first because both member setters need an existing object, so the
    // constructor runs before crashlytics or the analytics manager has been assigned by this
    // factory.
    ORZODrawingToolbarViewModel newInstance = newInstance(drawingConfigurationFactoryProvider.get());
    NewORZOViewModel_MembersInjector.injectCrashlytics(newInstance, crashlyticsProvider.get());
    // Crashlytics is set before the analytics manager, and the instance is returned only after
    // both are assigned.
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(newInstance, analyticsManagerProvider.get());
    return newInstance;
  }

  public static ORZODrawingToolbarViewModel_Factory create(
      Provider<ORZODrawingConfigurationFactory> drawingConfigurationFactoryProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ORZODrawingToolbarViewModel_Factory(drawingConfigurationFactoryProvider, crashlyticsProvider, analyticsManagerProvider);
  }

  // Runs only the constructor, so an instance obtained here has no crashlytics or analytics
  // manager set by this method.
  public static ORZODrawingToolbarViewModel newInstance(
      ORZODrawingConfigurationFactory drawingConfigurationFactory) {
    return new ORZODrawingToolbarViewModel(drawingConfigurationFactory);
  }
}
