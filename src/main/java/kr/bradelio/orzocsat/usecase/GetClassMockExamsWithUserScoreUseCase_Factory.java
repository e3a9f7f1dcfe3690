/*
 * Provides GetClassMockExamsWithUserScoreUseCase instances built from a
 * UserClassMockExamRepository and a UserExamPaperRepository. Both providers are captured at
 * construction and only resolved when get() runs. newInstance then passes them to the constructor
 * in that order.
 */
package kr.bradelio.orzocsat.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.UserClassMockExamRepository;
import kr.bradelio.orzocsat.domain.repository.UserExamPaperRepository;

public final class GetClassMockExamsWithUserScoreUseCase_Factory implements Factory<GetClassMockExamsWithUserScoreUseCase> {
  private final Provider<UserClassMockExamRepository> userClassMockExamRepositoryProvider;

  private final Provider<UserExamPaperRepository> userExamPaperRepositoryProvider;

  public GetClassMockExamsWithUserScoreUseCase_Factory(
      Provider<UserClassMockExamRepository> userClassMockExamRepositoryProvider,
      Provider<UserExamPaperRepository> userExamPaperRepositoryProvider) {
    this.userClassMockExamRepositoryProvider = userClassMockExamRepositoryProvider;
    this.userExamPaperRepositoryProvider = userExamPaperRepositoryProvider;
  }

  @Override
  public GetClassMockExamsWithUserScoreUseCase get() {
    // The mock exam repository is resolved first and the exam paper repository second. Every call
    // constructs a new use case, while sharing of the repositories is governed by their providers.
    return newInstance(userClassMockExamRepositoryProvider.get(), userExamPaperRepositoryProvider.get());
  }

  /**
   * Entry point for obtaining this factory; creating it resolves neither repository.
   */
  public static GetClassMockExamsWithUserScoreUseCase_Factory create(
      Provider<UserClassMockExamRepository> userClassMockExamRepositoryProvider,
      Provider<UserExamPaperRepository> userExamPaperRepositoryProvider) {
    return new GetClassMockExamsWithUserScoreUseCase_Factory(userClassMockExamRepositoryProvider, userExamPaperRepositoryProvider);
  }

  public static GetClassMockExamsWithUserScoreUseCase newInstance(
      UserClassMockExamRepository userClassMockExamRepository,
      UserExamPaperRepository userExamPaperRepository) {
    return new GetClassMockExamsWithUserScoreUseCase(userClassMockExamRepository, userExamPaperRepository);
  }
}
