/*
 * Supplies a UserReviewNoteService built from a FirebaseCrashlytics instance and three
 * repositories. get() resolves each provider and forwards the four values to the static
 * provideUserReviewNoteService. That method calls ServiceModule.INSTANCE and throws a
 * NullPointerException if the call returns null. The parameter order here is crashlytics, problem,
 * passage, review note, which differs from the passage-before-problem order of the exam-paper
 * factory, so calls to this constructor or to create must follow this class's own order.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.UserPassageRepository;
import kr.bradelio.orzocsat.domain.repository.UserProblemRepository;
import kr.bradelio.orzocsat.domain.repository.UserReviewNoteRepository;
import kr.bradelio.orzocsat.usecase.services.UserReviewNoteService;

public final class ServiceModule_ProvideUserReviewNoteServiceFactory implements Factory<UserReviewNoteService> {
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<UserProblemRepository> userProblemRepositoryProvider;

  private final Provider<UserPassageRepository> userPassageRepositoryProvider;

  private final Provider<UserReviewNoteRepository> userReviewNoteRepositoryProvider;

  /**
   * Each provider is kept as passed, without null checks, and is queried only when get() runs.
   */
  public ServiceModule_ProvideUserReviewNoteServiceFactory(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<UserProblemRepository> userProblemRepositoryProvider,
      Provider<UserPassageRepository> userPassageRepositoryProvider,
      Provider<UserReviewNoteRepository> userReviewNoteRepositoryProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.userProblemRepositoryProvider = userProblemRepositoryProvider;
    this.userPassageRepositoryProvider = userPassageRepositoryProvider;
    this.userReviewNoteRepositoryProvider = userReviewNoteRepositoryProvider;
  }

  @Override
  public UserReviewNoteService get() {
    // Every call makes a new round of four lookups, since the factory stores no result.
    return provideUserReviewNoteService(crashlyticsProvider.get(), userProblemRepositoryProvider.get(), userPassageRepositoryProvider.get(), userReviewNoteRepositoryProvider.get());
  }

  public static ServiceModule_ProvideUserReviewNoteServiceFactory create(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<UserProblemRepository> userProblemRepositoryProvider,
      Provider<UserPassageRepository> userPassageRepositoryProvider,
      Provider<UserReviewNoteRepository> userReviewNoteRepositoryProvider) {
    return new ServiceModule_ProvideUserReviewNoteServiceFactory(crashlyticsProvider, userProblemRepositoryProvider, userPassageRepositoryProvider, userReviewNoteRepositoryProvider);
  }

  /**
   * Arguments reach the module in the same order they arrive. The null check on the result makes a
   * null return fail here rather than later in the caller.
   */
  public static UserReviewNoteService provideUserReviewNoteService(
      FirebaseCrashlytics crashlytics, UserProblemRepository userProblemRepository,
      UserPassageRepository userPassageRepository,
      UserReviewNoteRepository userReviewNoteRepository) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideUserReviewNoteService(crashlytics, userProblemRepository, userPassageRepository, userReviewNoteRepository));
  }
}
