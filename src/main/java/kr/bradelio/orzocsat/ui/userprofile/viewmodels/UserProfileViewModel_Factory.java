/*
 * Creates UserProfileViewModel objects for Dagger from six providers. get() passes the
 * profile-update use case, the image-upload use case, the user service and the school repository
 * to newInstance. It then sets crashlytics and the analytics manager through
 * NewORZOViewModel_MembersInjector, so the returned object carries all six. create() is a static
 * route to the constructor with the same provider order, and newInstance() builds the object with
 * no member injection.
 */
package kr.bradelio.orzocsat.ui.userprofile.viewmodels;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.domain.repository.SchoolRepository;
import kr.bradelio.orzocsat.usecase.UpdateUserProfileUseCase;
import kr.bradelio.orzocsat.usecase.UploadImageAndGetURLUseCase;
import kr.bradelio.orzocsat.usecase.services.UserService;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class UserProfileViewModel_Factory implements Factory<UserProfileViewModel> {
  private final Provider<UpdateUserProfileUseCase> updateUserProfileUseCaseProvider;

  private final Provider<UploadImageAndGetURLUseCase> uploadImageUseCaseProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<SchoolRepository> schoolRepositoryProvider;

  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public UserProfileViewModel_Factory(
      Provider<UpdateUserProfileUseCase> updateUserProfileUseCaseProvider,
      Provider<UploadImageAndGetURLUseCase> uploadImageUseCaseProvider,
      Provider<UserService> userServiceProvider,
      Provider<SchoolRepository> schoolRepositoryProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.updateUserProfileUseCaseProvider = updateUserProfileUseCaseProvider;
    this.uploadImageUseCaseProvider = uploadImageUseCaseProvider;
    this.userServiceProvider = userServiceProvider;
    this.schoolRepositoryProvider = schoolRepositoryProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public UserProfileViewModel get() {
    // The four providers are called left to right in constructor-parameter order, and each get()
    // call asks them again, so the provider bindings alone decide whether instances are shared
    // between view models.
    UserProfileViewModel instance = newInstance(updateUserProfileUseCaseProvider.get(), uploadImageUseCaseProvider.get(), userServiceProvider.get(), schoolRepositoryProvider.get());
    // Member injection follows construction, so crashlytics and the analytics manager stay unset
    // while the UserProfileViewModel constructor runs.
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    return instance;
  }

  /**
   * Takes providers in the same order as the constructor, including the trailing crashlytics and
   * analytics-manager providers that only get() uses after construction.
   */
  public static UserProfileViewModel_Factory create(
      Provider<UpdateUserProfileUseCase> updateUserProfileUseCaseProvider,
      Provider<UploadImageAndGetURLUseCase> uploadImageUseCaseProvider,
      Provider<UserService> userServiceProvider,
      Provider<SchoolRepository> schoolRepositoryProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new UserProfileViewModel_Factory(updateUserProfileUseCaseProvider, uploadImageUseCaseProvider, userServiceProvider, schoolRepositoryProvider, crashlyticsProvider, analyticsManagerProvider);
  }

  /**
   * Calls only the four-argument constructor. The result lacks crashlytics and the analytics
   * manager until get() or UserProfileViewModel_MembersInjector sets them.
   */
  public static UserProfileViewModel newInstance(UpdateUserProfileUseCase updateUserProfileUseCase,
      UploadImageAndGetURLUseCase uploadImageUseCase, UserService userService,
      SchoolRepository schoolRepository) {
    return new UserProfileViewModel(updateUserProfileUseCase, uploadImageUseCase, userService, schoolRepository);
  }
}
