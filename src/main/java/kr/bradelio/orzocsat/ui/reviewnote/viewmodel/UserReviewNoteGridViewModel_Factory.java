/*
 * Builds UserReviewNoteGridViewModel objects for Dagger. The constructor takes four dependencies:
 * the review note repository, the review note service, SharedPreferences and the service
 * configuration repository. After construction, the Crashlytics and AnalyticsManager fields from
 * the NewORZOViewModel base are injected. The constructor and create() only keep the six
 * providers. Every get() call reads all of them and returns a new view model. newInstance()
 * performs only the constructor call and leaves the base fields for the caller to set.
 */
package kr.bradelio.orzocsat.ui.reviewnote.viewmodel;

import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.domain.repository.ServiceConfigurationRepository;
import kr.bradelio.orzocsat.domain.repository.UserReviewNoteRepository;
import kr.bradelio.orzocsat.usecase.services.UserReviewNoteService;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

/**
 * The fields are declared in the same order as the constructor and create() parameters, with the
 * two base-class providers last.
 */
public final class UserReviewNoteGridViewModel_Factory implements Factory<UserReviewNoteGridViewModel> {
  private final Provider<UserReviewNoteRepository> userReviewNoteRepositoryProvider;

  private final Provider<UserReviewNoteService> userReviewNoteServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ServiceConfigurationRepository> serviceConfigurationRepositoryProvider;

  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public UserReviewNoteGridViewModel_Factory(
      Provider<UserReviewNoteRepository> userReviewNoteRepositoryProvider,
      Provider<UserReviewNoteService> userReviewNoteServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ServiceConfigurationRepository> serviceConfigurationRepositoryProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.userReviewNoteRepositoryProvider = userReviewNoteRepositoryProvider;
    this.userReviewNoteServiceProvider = userReviewNoteServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.serviceConfigurationRepositoryProvider = serviceConfigurationRepositoryProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public UserReviewNoteGridViewModel get() {
    // The argument order follows newInstance: repository, service, SharedPreferences, then
    // configuration repository. This differs from AddToReviewNoteViewModel, which takes the
    // configuration repository first, so the two signatures cannot be swapped without reordering.
    UserReviewNoteGridViewModel instance = newInstance(userReviewNoteRepositoryProvider.get(), userReviewNoteServiceProvider.get(), sharedPreferencesProvider.get(), serviceConfigurationRepositoryProvider.get());
    // Fields can only be injected once the object exists, which is why these calls come after
    // newInstance. They match UserReviewNoteGridViewModel_MembersInjector.injectMembers step for
    // step.
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    return instance;
  }

  public static UserReviewNoteGridViewModel_Factory create(
      Provider<UserReviewNoteRepository> userReviewNoteRepositoryProvider,
      Provider<UserReviewNoteService> userReviewNoteServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ServiceConfigurationRepository> serviceConfigurationRepositoryProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new UserReviewNoteGridViewModel_Factory(userReviewNoteRepositoryProvider, userReviewNoteServiceProvider, sharedPreferencesProvider, serviceConfigurationRepositoryProvider, crashlyticsProvider, analyticsManagerProvider);
  }

  /**
   * This is a plain constructor call; nothing from NewORZOViewModel is injected here.
   */
  public static UserReviewNoteGridViewModel newInstance(
      UserReviewNoteRepository userReviewNoteRepository, UserReviewNoteService userReviewNoteService,
      SharedPreferences sharedPreferences,
      ServiceConfigurationRepository serviceConfigurationRepository) {
    return new UserReviewNoteGridViewModel(userReviewNoteRepository, userReviewNoteService, sharedPreferences, serviceConfigurationRepository);
  }
}
