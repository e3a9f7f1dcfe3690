/*
 * Wires SaveUserExamPaperUseCase to four repositories: exam papers, problems, passages and blocks.
 * The constructor stores a Provider for each. get() resolves them in that fixed order and hands
 * the four objects to newInstance, whose parameter order matches the use case's constructor.
 * create is a static alternative to this factory's constructor and takes the same four providers.
 */
package kr.bradelio.orzocsat.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.UserBlockRepository;
import kr.bradelio.orzocsat.domain.repository.UserExamPaperRepository;
import kr.bradelio.orzocsat.domain.repository.UserPassageRepository;
import kr.bradelio.orzocsat.domain.repository.UserProblemRepository;

public final class SaveUserExamPaperUseCase_Factory implements Factory<SaveUserExamPaperUseCase> {
  private final Provider<UserExamPaperRepository> userExamPaperRepositoryProvider;

  private final Provider<UserProblemRepository> userProblemRepositoryProvider;

  private final Provider<UserPassageRepository> userPassageRepositoryProvider;

  /**
   * The block repository is the one dependency this use case has beyond the three used by
   * SaveUserExamPaperWithGradeResultUseCase.
   */
  private final Provider<UserBlockRepository> userBlockRepositoryProvider;

  public SaveUserExamPaperUseCase_Factory(
      Provider<UserExamPaperRepository> userExamPaperRepositoryProvider,
      Provider<UserProblemRepository> userProblemRepositoryProvider,
      Provider<UserPassageRepository> userPassageRepositoryProvider,
      Provider<UserBlockRepository> userBlockRepositoryProvider) {
    this.userExamPaperRepositoryProvider = userExamPaperRepositoryProvider;
    this.userProblemRepositoryProvider = userProblemRepositoryProvider;
    this.userPassageRepositoryProvider = userPassageRepositoryProvider;
    this.userBlockRepositoryProvider = userBlockRepositoryProvider;
  }

  @Override
  public SaveUserExamPaperUseCase get() {
    // Each call resolves all four providers before construction, so a failure in any of them means
    // no use case is returned. Every successful call yields a new object.
    return newInstance(userExamPaperRepositoryProvider.get(), userProblemRepositoryProvider.get(), userPassageRepositoryProvider.get(), userBlockRepositoryProvider.get());
  }

  public static SaveUserExamPaperUseCase_Factory create(
      Provider<UserExamPaperRepository> userExamPaperRepositoryProvider,
      Provider<UserProblemRepository> userProblemRepositoryProvider,
      Provider<UserPassageRepository> userPassageRepositoryProvider,
      Provider<UserBlockRepository> userBlockRepositoryProvider) {
    return new SaveUserExamPaperUseCase_Factory(userExamPaperRepositoryProvider, userProblemRepositoryProvider, userPassageRepositoryProvider, userBlockRepositoryProvider);
  }

  /**
   * Direct construction path that takes already-resolved repositories in the same order as the
   * provider fields.
   */
  public static SaveUserExamPaperUseCase newInstance(
      UserExamPaperRepository userExamPaperRepository,
      UserProblemRepository userProblemRepository, UserPassageRepository userPassageRepository,
      UserBlockRepository userBlockRepository) {
    return new SaveUserExamPaperUseCase(userExamPaperRepository, userProblemRepository, userPassageRepository, userBlockRepository);
  }
}
