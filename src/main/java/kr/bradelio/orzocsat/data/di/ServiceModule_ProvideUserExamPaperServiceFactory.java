/*
 * Supplies a UserExamPaperService built from three repositories. get() takes one repository from
 * each provider, in passage, problem, exam-paper order, and passes them to the static
 * provideUserExamPaperService. That method hands them to ServiceModule.INSTANCE and rejects a null
 * result. No result is kept, so each get() call resolves every provider again.
 */
package kr.bradelio.orzocsat.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.UserExamPaperRepository;
import kr.bradelio.orzocsat.domain.repository.UserPassageRepository;
import kr.bradelio.orzocsat.domain.repository.UserProblemRepository;
import kr.bradelio.orzocsat.usecase.services.UserExamPaperService;

public final class ServiceModule_ProvideUserExamPaperServiceFactory implements Factory<UserExamPaperService> {
  private final Provider<UserPassageRepository> userPassageRepositoryProvider;

  private final Provider<UserProblemRepository> userProblemRepositoryProvider;

  private final Provider<UserExamPaperRepository> userExamPaperRepositoryProvider;

  /**
   * The providers are stored as given, without a null check. A null provider only fails later,
   * with a NullPointerException when get() dereferences it.
   */
  public ServiceModule_ProvideUserExamPaperServiceFactory(
      Provider<UserPassageRepository> userPassageRepositoryProvider,
      Provider<UserProblemRepository> userProblemRepositoryProvider,
      Provider<UserExamPaperRepository> userExamPaperRepositoryProvider) {
    this.userPassageRepositoryProvider = userPassageRepositoryProvider;
    this.userProblemRepositoryProvider = userProblemRepositoryProvider;
    this.userExamPaperRepositoryProvider = userExamPaperRepositoryProvider;
  }

  @Override
  public UserExamPaperService get() {
    // Java evaluates the three get() calls left to right, so the repositories are resolved in
    // parameter order before the module method runs.
    return provideUserExamPaperService(userPassageRepositoryProvider.get(), userProblemRepositoryProvider.get(), userExamPaperRepositoryProvider.get());
  }

  public static ServiceModule_ProvideUserExamPaperServiceFactory create(
      Provider<UserPassageRepository> userPassageRepositoryProvider,
      Provider<UserProblemRepository> userProblemRepositoryProvider,
      Provider<UserExamPaperRepository> userExamPaperRepositoryProvider) {
    return new ServiceModule_ProvideUserExamPaperServiceFactory(userPassageRepositoryProvider, userProblemRepositoryProvider, userExamPaperRepositoryProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
   * neither this method nor get() ever hands back null.
   */
  public static UserExamPaperService provideUserExamPaperService(
      UserPassageRepository userPassageRepository, UserProblemRepository userProblemRepository,
      UserExamPaperRepository userExamPaperRepository) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideUserExamPaperService(userPassageRepository, userProblemRepository, userExamPaperRepository));
  }
}
