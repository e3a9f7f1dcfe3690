/*
 * Creates UserNotificationViewModel objects for Dagger. get first builds the ViewModel from a
 * SavedStateHandle and a ClassUserNotificationRepository, then injects the Crashlytics and
 * AnalyticsManager members through NewORZOViewModel_MembersInjector. All four dependencies come
 * from providers stored at construction. They are read again on each get, so each call yields a
 * separate, fully injected instance.
 */
package kr.bradelio.orzocsat.ui.notification.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.domain.repository.ClassUserNotificationRepository;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class UserNotificationViewModel_Factory implements Factory<UserNotificationViewModel> {
  /**
   * Supplies the ViewModel's saved state; it is passed straight into the constructor together with
   * the repository.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ClassUserNotificationRepository> classUserNotificationRepositoryProvider;

  private final Provider<FirebaseCrashlytics> logProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * The providers are only kept here; nothing is resolved until get runs.
   */
  public UserNotificationViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ClassUserNotificationRepository> classUserNotificationRepositoryProvider,
      Provider<FirebaseCrashlytics> logProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.classUserNotificationRepositoryProvider = classUserNotificationRepositoryProvider;
    this.logProvider = logProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * The constructor arguments are fetched first, in parameter order, then the members are set. For
   * example, one get call reads each of the four providers once. If a provider throws, the call
   * fails and no instance is returned.
   */
  @Override
  public UserNotificationViewModel get() {
    UserNotificationViewModel instance = newInstance(savedStateHandleProvider.get(), classUserNotificationRepositoryProvider.get());
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, logProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    return instance;
  }

  /**
   * Creates a new factory over the given providers on each call; it holds no shared state.
   */
  public static UserNotificationViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ClassUserNotificationRepository> classUserNotificationRepositoryProvider,
      Provider<FirebaseCrashlytics> logProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new UserNotificationViewModel_Factory(savedStateHandleProvider, classUserNotificationRepositoryProvider, logProvider, analyticsManagerProvider);
  }

  /**
   * Constructor-only path: the result has its saved state and repository but none of the
   * base-class members, which get adds afterwards.
   */
  public static UserNotificationViewModel newInstance(SavedStateHandle savedStateHandle,
      ClassUserNotificationRepository classUserNotificationRepository) {
    return new UserNotificationViewModel(savedStateHandle, classUserNotificationRepository);
  }
}
