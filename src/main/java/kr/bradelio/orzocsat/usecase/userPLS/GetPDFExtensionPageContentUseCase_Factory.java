/*
 * Builds GetPDFExtensionPageContentUseCase objects for the dependency graph from two repository
 * providers: one for PDF-extension data and one for user textbooks. The graph gets the factory
 * through create and then calls get each time it needs a use case. get pulls one value from each
 * provider and hands both to newInstance, which calls the constructor.
 */
package kr.bradelio.orzocsat.usecase.userPLS;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.UserTextbookRepository;
import kr.bradelio.orzocsat.domain.repository.pdfExtension.UserPDFExtensionRepository;

public final class GetPDFExtensionPageContentUseCase_Factory implements Factory<GetPDFExtensionPageContentUseCase> {
  private final Provider<UserPDFExtensionRepository> pdfExtensionRepositoryProvider;

  private final Provider<UserTextbookRepository> userTextbookRepositoryProvider;

  public GetPDFExtensionPageContentUseCase_Factory(
      Provider<UserPDFExtensionRepository> pdfExtensionRepositoryProvider,
      Provider<UserTextbookRepository> userTextbookRepositoryProvider) {
    this.pdfExtensionRepositoryProvider = pdfExtensionRepositoryProvider;
    this.userTextbookRepositoryProvider = userTextbookRepositoryProvider;
  }

  @Override
  public GetPDFExtensionPageContentUseCase get() {
    // The providers are read on every call, in constructor argument order. Whether they return
    // fresh or shared repositories is decided by their own bindings.
    return newInstance(pdfExtensionRepositoryProvider.get(), userTextbookRepositoryProvider.get());
  }

  public static GetPDFExtensionPageContentUseCase_Factory create(
      Provider<UserPDFExtensionRepository> pdfExtensionRepositoryProvider,
      Provider<UserTextbookRepository> userTextbookRepositoryProvider) {
    return new GetPDFExtensionPageContentUseCase_Factory(pdfExtensionRepositoryProvider, userTextbookRepositoryProvider);
  }

  public static GetPDFExtensionPageContentUseCase newInstance(
      UserPDFExtensionRepository pdfExtensionRepository,
      UserTextbookRepository userTextbookRepository) {
    return new GetPDFExtensionPageContentUseCase(pdfExtensionRepository, userTextbookRepository);
  }
}
