/*
 * Produces GetUserExamPapersProblemQuestionsUseCase objects whose single dependency is a
 * QuestionRepository rather than an auth object or HTTP client. The repository provider is stored
 * at construction, resolved inside get(), and passed to newInstance to build a fresh use case per
 * call.
 */
package kr.bradelio.orzocsat.usecase.question;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.QuestionRepository;

public final class GetUserExamPapersProblemQuestionsUseCase_Factory implements Factory<GetUserExamPapersProblemQuestionsUseCase> {
  private final Provider<QuestionRepository> questionRepositoryProvider;

  public GetUserExamPapersProblemQuestionsUseCase_Factory(
      Provider<QuestionRepository> questionRepositoryProvider) {
    this.questionRepositoryProvider = questionRepositoryProvider;
  }

  @Override
  public GetUserExamPapersProblemQuestionsUseCase get() {
    // Which QuestionRepository implementation arrives is decided by the provider's binding.
    return newInstance(questionRepositoryProvider.get());
  }

  public static GetUserExamPapersProblemQuestionsUseCase_Factory create(
      Provider<QuestionRepository> questionRepositoryProvider) {
    return new GetUserExamPapersProblemQuestionsUseCase_Factory(questionRepositoryProvider);
  }

  public static GetUserExamPapersProblemQuestionsUseCase newInstance(
      QuestionRepository questionRepository) {
    return new GetUserExamPapersProblemQuestionsUseCase(questionRepository);
  }
}
