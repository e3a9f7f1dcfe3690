/*
 * Builds NewForcedUserProfileViewModel objects for Dagger from five providers held in final
 * fields. get() draws the three constructor dependencies from their providers and builds the
 * object through newInstance. It then sets the crashlytics and analytics-manager members through
 * NewORZOViewModel_MembersInjector, so callers of get() receive an object with all five
 * dependencies in place. create() builds a factory from the same five providers, while
 * newInstance() only constructs and injects no members.
 */
package kr.bradelio.orzocsat.ui.userprofile.viewmodels;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.domain.repository.SchoolRepository;
import kr.bradelio.orzocsat.usecase.GetUserAuthTypeUseCase;
import kr.bradelio.orzocsat.usecase.UpdateUserProfileUseCase;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class NewForcedUserProfileViewModel_Factory implements Factory<NewForcedUserProfileViewModel> {
  private final Provider<UpdateUserProfileUseCase> updateUserProfileUseCaseProvider;

  private final Provider<GetUserAuthTypeUseCase> getUserAuthTypeUseCaseProvider;

  private final Provider<SchoolRepository> schoolRepositoryProvider;

  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public NewForcedUserProfileViewModel_Factory(
      Provider<UpdateUserProfileUseCase> updateUserProfileUseCaseProvider,
      Provider<GetUserAuthTypeUseCase> getUserAuthTypeUseCaseProvider,
      Provider<SchoolRepository> schoolRepositoryProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.updateUserProfileUseCaseProvider = updateUserProfileUseCaseProvider;
    this.getUserAuthTypeUseCaseProvider = getUserAuthTypeUseCaseProvider;
    this.schoolRepositoryProvider = schoolRepositoryProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public NewForcedUserProfileViewModel get() {
    // Every get() call asks each provider again, so whether two view models share a use case or
    // repository depends on the provider passed in, not on this factory. Java evaluates the three
    // arguments left to right, which fixes the order of the provider calls.
    NewForcedUserProfileViewModel instance = newInstance(updateUserProfileUseCaseProvider.get(), getUserAuthTypeUseCaseProvider.get(), schoolRepositoryProvider.get());
    // Members are assigned only after the constructor has returned, so code running inside the
    // view model's constructor sees neither crashlytics nor the analytics manager set yet.
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    return instance;
  }

  public static NewForcedUserProfileViewModel_Factory create(
      Provider<UpdateUserProfileUseCase> updateUserProfileUseCaseProvider,
      Provider<GetUserAuthTypeUseCase> getUserAuthTypeUseCaseProvider,
      Provider<SchoolRepository> schoolRepositoryProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new NewForcedUserProfileViewModel_Factory(updateUserProfileUseCaseProvider, getUserAuthTypeUseCaseProvider, schoolRepositoryProvider, crashlyticsProvider, analyticsManagerProvider);
  }

  /**
   * Constructs the object without member injection: an instance made only here lacks crashlytics
   * and the analytics manager until get() or NewForcedUserProfileViewModel_MembersInjector
   * supplies them.
   */
  public static NewForcedUserProfileViewModel newInstance(UpdateUserProfileUseCase updateUserProfileUseCase,
      GetUserAuthTypeUseCase getUserAuthTypeUseCase, SchoolRepository schoolRepository) {
    return new NewForcedUserProfileViewModel(updateUserProfileUseCase, getUserAuthTypeUseCase, schoolRepository);
  }
}
