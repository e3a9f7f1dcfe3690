/*
 * Supplies a GetUserExamPapersProblemQuestionsUseCase from a QuestionRepository. get() resolves
 * the repository and passes it to the static provideGetUserClassExamPaperQuestions. That method
 * delegates to the module method of the same name on UseCaseModule.INSTANCE and throws a
 * NullPointerException on a null return.
 */
package kr.bradelio.orzocsat.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.QuestionRepository;
import kr.bradelio.orzocsat.usecase.question.GetUserExamPapersProblemQuestionsUseCase;

public final class UseCaseModule_ProvideGetUserClassExamPaperQuestionsFactory implements Factory<GetUserExamPapersProblemQuestionsUseCase> {
  private final Provider<QuestionRepository> questionRepositoryProvider;

  public UseCaseModule_ProvideGetUserClassExamPaperQuestionsFactory(
      Provider<QuestionRepository> questionRepositoryProvider) {
    this.questionRepositoryProvider = questionRepositoryProvider;
  }

  @Override
  public GetUserExamPapersProblemQuestionsUseCase get() {
    // The repository provider is consulted on every call, because nothing is cached in this
    // factory.
    return provideGetUserClassExamPaperQuestions(questionRepositoryProvider.get());
  }

  public static UseCaseModule_ProvideGetUserClassExamPaperQuestionsFactory create(
      Provider<QuestionRepository> questionRepositoryProvider) {
    return new UseCaseModule_ProvideGetUserClassExamPaperQuestionsFactory(questionRepositoryProvider);
  }

  /**
   * Exposed so that the use case can be built from an existing repository without a provider.
   */
  public static GetUserExamPapersProblemQuestionsUseCase provideGetUserClassExamPaperQuestions(
      QuestionRepository questionRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetUserClassExamPaperQuestions(questionRepository));
  }
}
