/*
 * Builds GradeResultViewModel objects for dependency injection. It holds three providers: the
 * UserService goes into the constructor, and the Crashlytics and analytics instances are then
 * handed to the base view-model member injector. The factory is made with the constructor or
 * create(), and get() is called once for each view model needed.
 */
package kr.bradelio.orzocsat.ui.graderesult.viewmodel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.usecase.services.UserService;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GradeResultViewModel_Factory implements Factory<GradeResultViewModel> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public GradeResultViewModel_Factory(Provider<UserService> userServiceProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.userServiceProvider = userServiceProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public GradeResultViewModel get() {
    // Each get() call runs the constructor again, so every result is a separate view model. The
    // providers are asked for values at this point, not when the factory was built.
    GradeResultViewModel instance = newInstance(userServiceProvider.get());
    // Member injection runs after construction, so code in GradeResultViewModel's constructor
    // cannot rely on these two values being set.
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    return instance;
  }

  public static GradeResultViewModel_Factory create(Provider<UserService> userServiceProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new GradeResultViewModel_Factory(userServiceProvider, crashlyticsProvider, analyticsManagerProvider);
  }

  public static GradeResultViewModel newInstance(UserService userService) {
    return new GradeResultViewModel(userService);
  }
}
