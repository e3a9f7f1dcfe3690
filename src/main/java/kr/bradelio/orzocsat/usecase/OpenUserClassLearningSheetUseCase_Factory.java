/*
 * Assembles OpenUserClassLearningSheetUseCase from three repositories covering exam papers,
 * textbooks and class materials. Providers for all three are captured in the constructor. get()
 * resolves each one and forwards them to newInstance, so the use case receives concrete
 * repositories rather than providers. create offers a static way to build the factory from the
 * same three providers.
 */
package kr.bradelio.orzocsat.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.UserClassMaterialRepository;
import kr.bradelio.orzocsat.domain.repository.UserExamPaperRepository;
import kr.bradelio.orzocsat.domain.repository.UserTextbookRepository;

public final class OpenUserClassLearningSheetUseCase_Factory implements Factory<OpenUserClassLearningSheetUseCase> {
  /**
   * The three provider fields are final and assigned only in the constructor, so a factory keeps
   * the same sources for its whole lifetime.
   */
  private final Provider<UserExamPaperRepository> userExamPaperRepositoryProvider;

  private final Provider<UserTextbookRepository> userTextbookRepositoryProvider;

  private final Provider<UserClassMaterialRepository> userClassMaterialRepositoryProvider;

  public OpenUserClassLearningSheetUseCase_Factory(
      Provider<UserExamPaperRepository> userExamPaperRepositoryProvider,
      Provider<UserTextbookRepository> userTextbookRepositoryProvider,
      Provider<UserClassMaterialRepository> userClassMaterialRepositoryProvider) {
    this.userExamPaperRepositoryProvider = userExamPaperRepositoryProvider;
    this.userTextbookRepositoryProvider = userTextbookRepositoryProvider;
    this.userClassMaterialRepositoryProvider = userClassMaterialRepositoryProvider;
  }

  @Override
  public OpenUserClassLearningSheetUseCase get() {
    // Evaluates the providers in declared order, exam papers first, and builds a fresh use case
    // per call. If a provider throws, the call stops before anything is constructed.
    return newInstance(userExamPaperRepositoryProvider.get(), userTextbookRepositoryProvider.get(), userClassMaterialRepositoryProvider.get());
  }

  public static OpenUserClassLearningSheetUseCase_Factory create(
      Provider<UserExamPaperRepository> userExamPaperRepositoryProvider,
      Provider<UserTextbookRepository> userTextbookRepositoryProvider,
      Provider<UserClassMaterialRepository> userClassMaterialRepositoryProvider) {
    return new OpenUserClassLearningSheetUseCase_Factory(userExamPaperRepositoryProvider, userTextbookRepositoryProvider, userClassMaterialRepositoryProvider);
  }

  /**
   * Takes already-resolved repositories in the same order as the provider fields.
   */
  public static OpenUserClassLearningSheetUseCase newInstance(
      UserExamPaperRepository userExamPaperRepository, UserTextbookRepository userTextbookRepository,
      UserClassMaterialRepository userClassMaterialRepository) {
    return new OpenUserClassLearningSheetUseCase(userExamPaperRepository, userTextbookRepository, userClassMaterialRepository);
  }
}
