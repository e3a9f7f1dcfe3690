/*
 * Builds UserReviewNoteService objects from four providers: FirebaseCrashlytics plus repositories
 * for user problems, user passages and review notes. A factory is set up through the constructor
 * or create(), and both only keep the providers. get() resolves each provider and passes the
 * values to newInstance, the single place that calls the service constructor. Every signature
 * keeps the order crashlytics, problems, passages, review notes, so a new dependency has to be
 * threaded through the fields, the constructor, create(), get() and newInstance alike.
 */
package kr.bradelio.orzocsat.usecase.services;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.UserPassageRepository;
import kr.bradelio.orzocsat.domain.repository.UserProblemRepository;
import kr.bradelio.orzocsat.domain.repository.UserReviewNoteRepository;

public final class UserReviewNoteService_Factory implements Factory<UserReviewNoteService> {
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<UserProblemRepository> userProblemRepositoryProvider;

  private final Provider<UserPassageRepository> userPassageRepositoryProvider;

  private final Provider<UserReviewNoteRepository> userReviewNoteRepositoryProvider;

  /**
   * Nothing is resolved here. A null provider only fails, with a NullPointerException, once get()
   * calls it.
   */
  public UserReviewNoteService_Factory(Provider<FirebaseCrashlytics> crashlyticsProvider,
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
    // Providers resolve left to right and a new service is built per call. Any sharing of the
    // crashlytics instance or the repositories therefore comes from the providers themselves.
    return newInstance(crashlyticsProvider.get(), userProblemRepositoryProvider.get(), userPassageRepositoryProvider.get(), userReviewNoteRepositoryProvider.get());
  }

  public static UserReviewNoteService_Factory create(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<UserProblemRepository> userProblemRepositoryProvider,
      Provider<UserPassageRepository> userPassageRepositoryProvider,
      Provider<UserReviewNoteRepository> userReviewNoteRepositoryProvider) {
    return new UserReviewNoteService_Factory(crashlyticsProvider, userProblemRepositoryProvider, userPassageRepositoryProvider, userReviewNoteRepositoryProvider);
  }

  public static UserReviewNoteService newInstance(FirebaseCrashlytics crashlytics,
      UserProblemRepository userProblemRepository, UserPassageRepository userPassageRepository,
      UserReviewNoteRepository userReviewNoteRepository) {
    return new UserReviewNoteService(crashlytics, userProblemRepository, userPassageRepository, userReviewNoteRepository);
  }
}
