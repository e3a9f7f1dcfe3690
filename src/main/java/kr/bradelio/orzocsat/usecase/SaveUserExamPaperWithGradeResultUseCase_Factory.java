/*
 * Builds SaveUserExamPaperWithGradeResultUseCase from repositories for exam papers, problems and
 * passages. The three Provider fields are fixed at construction. get() resolves them in
 * declaration order and passes the results to newInstance, which invokes the use case's
 * constructor. Unlike the plain exam-paper save factory in this package, no block repository is
 * involved.
 */
package kr.bradelio.orzocsat.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.UserExamPaperRepository;
import kr.bradelio.orzocsat.domain.repository.UserPassageRepository;
import kr.bradelio.orzocsat.domain.repository.UserProblemRepository;

public final class SaveUserExamPaperWithGradeResultUseCase_Factory implements Factory<SaveUserExamPaperWithGradeResultUseCase> {
  private final Provider<UserExamPaperRepository> userExamPaperRepositoryProvider;

  private final Provider<UserProblemRepository> userProblemRepositoryProvider;

  private final Provider<UserPassageRepository> userPassageRepositoryProvider;

  public SaveUserExamPaperWithGradeResultUseCase_Factory(
      Provider<UserExamPaperRepository> userExamPaperRepositoryProvider,
      Provider<UserProblemRepository> userProblemRepositoryProvider,
      Provider<UserPassageRepository> userPassageRepositoryProvider) {
    this.userExamPaperRepositoryProvider = userExamPaperRepositoryProvider;
    this.userProblemRepositoryProvider = userProblemRepositoryProvider;
    this.userPassageRepositoryProvider = userPassageRepositoryProvider;
  }

  @Override
  public SaveUserExamPaperWithGradeResultUseCase get() {
    // Returns a new use case per call. The repositories inside are whatever the providers hand
    // back, and they may or may not be shared depending on how those providers are bound.
    return newInstance(userExamPaperRepositoryProvider.get(), userProblemRepositoryProvider.get(), userPassageRepositoryProvider.get());
  }

  public static SaveUserExamPaperWithGradeResultUseCase_Factory create(
      Provider<UserExamPaperRepository> userExamPaperRepositoryProvider,
      Provider<UserProblemRepository> userProblemRepositoryProvider,
      Provider<UserPassageRepository> userPassageRepositoryProvider) {
    return new SaveUserExamPaperWithGradeResultUseCase_Factory(userExamPaperRepositoryProvider, userProblemRepositoryProvider, userPassageRepositoryProvider);
  }

  /**
   * Builds the use case without providers, for instance when the three repositories already exist;
   * the order must stay exam paper, problem, passage.
   */
  public static SaveUserExamPaperWithGradeResultUseCase newInstance(
      UserExamPaperRepository userExamPaperRepository,
      UserProblemRepository userProblemRepository, UserPassageRepository userPassageRepository) {
    return new SaveUserExamPaperWithGradeResultUseCase(userExamPaperRepository, userProblemRepository, userPassageRepository);
  }
}
