/*
 * Assembles UserExamPaperService objects from providers of three repositories: user problems, user
 * passages and user exam papers. The constructor and create() only store the providers. get()
 * resolves them and forwards the values to newInstance, which calls the service constructor. Each
 * repository is resolved anew on every get(), so the factory adds no caching of its own.
 */
package kr.bradelio.orzocsat.usecase.services;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.UserExamPaperRepository;
import kr.bradelio.orzocsat.domain.repository.UserPassageRepository;
import kr.bradelio.orzocsat.domain.repository.UserProblemRepository;

public final class UserExamPaperService_Factory implements Factory<UserExamPaperService> {
  private final Provider<UserProblemRepository> userProblemRepositoryProvider;

  private final Provider<UserPassageRepository> userPassageRepositoryProvider;

  private final Provider<UserExamPaperRepository> userExamPaperRepositoryProvider;

  /**
   * Providers are stored without checks, so a null one surfaces as a NullPointerException only
   * when get() is called.
   */
  public UserExamPaperService_Factory(Provider<UserProblemRepository> userProblemRepositoryProvider,
      Provider<UserPassageRepository> userPassageRepositoryProvider,
      Provider<UserExamPaperRepository> userExamPaperRepositoryProvider) {
    this.userProblemRepositoryProvider = userProblemRepositoryProvider;
    this.userPassageRepositoryProvider = userPassageRepositoryProvider;
    this.userExamPaperRepositoryProvider = userExamPaperRepositoryProvider;
  }

  @Override
  public UserExamPaperService get() {
    // Repositories are asked in problem, passage, exam paper order. An exception from one provider
    // stops the build before the later providers run.
    return newInstance(userProblemRepositoryProvider.get(), userPassageRepositoryProvider.get(), userExamPaperRepositoryProvider.get());
  }

  public static UserExamPaperService_Factory create(
      Provider<UserProblemRepository> userProblemRepositoryProvider,
      Provider<UserPassageRepository> userPassageRepositoryProvider,
      Provider<UserExamPaperRepository> userExamPaperRepositoryProvider) {
    return new UserExamPaperService_Factory(userProblemRepositoryProvider, userPassageRepositoryProvider, userExamPaperRepositoryProvider);
  }

  public static UserExamPaperService newInstance(UserProblemRepository userProblemRepository,
      UserPassageRepository userPassageRepository,
      UserExamPaperRepository userExamPaperRepository) {
    return new UserExamPaperService(userProblemRepository, userPassageRepository, userExamPaperRepository);
  }
}
