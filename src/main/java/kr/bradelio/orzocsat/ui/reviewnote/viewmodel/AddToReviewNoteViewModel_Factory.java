/*
 * Builds AddToReviewNoteViewModel objects for Dagger. The view model's constructor takes three
 * dependencies: the service configuration repository, the review note repository and the review
 * note service. The Crashlytics and AnalyticsManager fields from the NewORZOViewModel base are set
 * after construction. The constructor and create() only store the five providers. Each get() call
 * reads all five providers and returns a new, fully injected view model. newInstance() runs the
 * constructor alone, so its caller must still set the two base fields, for example through
 * AddToReviewNoteViewModel_MembersInjector.
 */
package kr.bradelio.orzocsat.ui.reviewnote.viewmodel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.domain.repository.ServiceConfigurationRepository;
import kr.bradelio.orzocsat.domain.repository.UserReviewNoteRepository;
import kr.bradelio.orzocsat.usecase.services.UserReviewNoteService;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class AddToReviewNoteViewModel_Factory implements Factory<AddToReviewNoteViewModel> {
  private final Provider<ServiceConfigurationRepository> serviceConfigurationRepositoryProvider;

  private final Provider<UserReviewNoteRepository> userReviewNoteRepositoryProvider;

  private final Provider<UserReviewNoteService> userReviewNoteServiceProvider;

  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public AddToReviewNoteViewModel_Factory(
      Provider<ServiceConfigurationRepository> serviceConfigurationRepositoryProvider,
      Provider<UserReviewNoteRepository> userReviewNoteRepositoryProvider,
      Provider<UserReviewNoteService> userReviewNoteServiceProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.serviceConfigurationRepositoryProvider = serviceConfigurationRepositoryProvider;
    this.userReviewNoteRepositoryProvider = userReviewNoteRepositoryProvider;
    this.userReviewNoteServiceProvider = userReviewNoteServiceProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public AddToReviewNoteViewModel get() {
    // Construction comes first because fields can only be injected into an existing object. The
    // provider get() calls run left to right, in the order of the constructor's parameters.
    AddToReviewNoteViewModel instance = newInstance(serviceConfigurationRepositoryProvider.get(), userReviewNoteRepositoryProvider.get(), userReviewNoteServiceProvider.get());
    // These two calls repeat what AddToReviewNoteViewModel_MembersInjector.injectMembers does. A
    // view model obtained from get() therefore ends up with the same base fields as one filled in
    // through that injector.
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    return instance;
  }

  public static AddToReviewNoteViewModel_Factory create(
      Provider<ServiceConfigurationRepository> serviceConfigurationRepositoryProvider,
      Provider<UserReviewNoteRepository> userReviewNoteRepositoryProvider,
      Provider<UserReviewNoteService> userReviewNoteServiceProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new AddToReviewNoteViewModel_Factory(serviceConfigurationRepositoryProvider, userReviewNoteRepositoryProvider, userReviewNoteServiceProvider, crashlyticsProvider, analyticsManagerProvider);
  }

  /**
   * This is the bare constructor call; the Crashlytics and AnalyticsManager fields are left unset
   * here.
   */
  public static AddToReviewNoteViewModel newInstance(
      ServiceConfigurationRepository serviceConfigurationRepository,
      UserReviewNoteRepository userReviewNoteRepository,
      UserReviewNoteService userReviewNoteService) {
    return new AddToReviewNoteViewModel(serviceConfigurationRepository, userReviewNoteRepository, userReviewNoteService);
  }
}
