/*
 * Supplies CreateAndOpenUserLearningSheetUseCase objects through Dagger's Factory interface,
 * wiring three repositories and a MaterialApi into its constructor. The providers are captured
 * once at construction. get() resolves all four and delegates to newInstance, which can also be
 * called directly when the dependencies are already in hand.
 */
package kr.bradelio.orzocsat.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.data.api.MaterialApi;
import kr.bradelio.orzocsat.domain.repository.UserExamPaperRepository;
import kr.bradelio.orzocsat.domain.repository.UserMaterialRepository;
import kr.bradelio.orzocsat.domain.repository.UserTextbookRepository;

public final class CreateAndOpenUserLearningSheetUseCase_Factory implements Factory<CreateAndOpenUserLearningSheetUseCase> {
  private final Provider<UserMaterialRepository> userMaterialRepositoryProvider;

  private final Provider<UserExamPaperRepository> userExamPaperRepositoryProvider;

  private final Provider<UserTextbookRepository> userTextbookRepositoryProvider;

  private final Provider<MaterialApi> materialApiProvider;

  public CreateAndOpenUserLearningSheetUseCase_Factory(
      Provider<UserMaterialRepository> userMaterialRepositoryProvider,
      Provider<UserExamPaperRepository> userExamPaperRepositoryProvider,
      Provider<UserTextbookRepository> userTextbookRepositoryProvider,
      Provider<MaterialApi> materialApiProvider) {
    this.userMaterialRepositoryProvider = userMaterialRepositoryProvider;
    this.userExamPaperRepositoryProvider = userExamPaperRepositoryProvider;
    this.userTextbookRepositoryProvider = userTextbookRepositoryProvider;
    this.materialApiProvider = materialApiProvider;
  }

  @Override
  public CreateAndOpenUserLearningSheetUseCase get() {
    // Providers are resolved in constructor-parameter order: material repository, exam paper
    // repository, textbook repository, then the API. A provider that throws stops creation before
    // any use case object exists.
    return newInstance(userMaterialRepositoryProvider.get(), userExamPaperRepositoryProvider.get(), userTextbookRepositoryProvider.get(), materialApiProvider.get());
  }

  /**
   * Static entry point for obtaining this factory; it only stores the providers and resolves
   * nothing until get() is called.
   */
  public static CreateAndOpenUserLearningSheetUseCase_Factory create(
      Provider<UserMaterialRepository> userMaterialRepositoryProvider,
      Provider<UserExamPaperRepository> userExamPaperRepositoryProvider,
      Provider<UserTextbookRepository> userTextbookRepositoryProvider,
      Provider<MaterialApi> materialApiProvider) {
    return new CreateAndOpenUserLearningSheetUseCase_Factory(userMaterialRepositoryProvider, userExamPaperRepositoryProvider, userTextbookRepositoryProvider, materialApiProvider);
  }

  /**
   * Argument order must match the use case constructor exactly. The three repository types are
   * distinct, so a swap fails to compile rather than silently misrouting a dependency.
   */
  public static CreateAndOpenUserLearningSheetUseCase newInstance(
      UserMaterialRepository userMaterialRepository,
      UserExamPaperRepository userExamPaperRepository,
      UserTextbookRepository userTextbookRepository, MaterialApi materialApi) {
    return new CreateAndOpenUserLearningSheetUseCase(userMaterialRepository, userExamPaperRepository, userTextbookRepository, materialApi);
  }
}
