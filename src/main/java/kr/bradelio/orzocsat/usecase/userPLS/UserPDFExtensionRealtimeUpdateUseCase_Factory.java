/*
 * Creates UserPDFExtensionRealtimeUpdateUseCase objects that depend on two repositories: the
 * per-user PDF-extension repository and the general PDF-extension repository. create wraps both
 * providers, get pulls one value from each, and newInstance hands them to the constructor with the
 * user repository first.
 */
package kr.bradelio.orzocsat.usecase.userPLS;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.pdfExtension.PDFExtensionRepository;
import kr.bradelio.orzocsat.domain.repository.pdfExtension.UserPDFExtensionRepository;

public final class UserPDFExtensionRealtimeUpdateUseCase_Factory implements Factory<UserPDFExtensionRealtimeUpdateUseCase> {
  private final Provider<UserPDFExtensionRepository> userPDFExtensionRepositoryProvider;

  private final Provider<PDFExtensionRepository> pdfExtensionRepositoryProvider;

  public UserPDFExtensionRealtimeUpdateUseCase_Factory(
      Provider<UserPDFExtensionRepository> userPDFExtensionRepositoryProvider,
      Provider<PDFExtensionRepository> pdfExtensionRepositoryProvider) {
    this.userPDFExtensionRepositoryProvider = userPDFExtensionRepositoryProvider;
    this.pdfExtensionRepositoryProvider = pdfExtensionRepositoryProvider;
  }

  @Override
  public UserPDFExtensionRealtimeUpdateUseCase get() {
    // Both providers are read on every call, so two use cases built in a row share repositories
    // only if the providers return the same objects.
    return newInstance(userPDFExtensionRepositoryProvider.get(), pdfExtensionRepositoryProvider.get());
  }

  public static UserPDFExtensionRealtimeUpdateUseCase_Factory create(
      Provider<UserPDFExtensionRepository> userPDFExtensionRepositoryProvider,
      Provider<PDFExtensionRepository> pdfExtensionRepositoryProvider) {
    return new UserPDFExtensionRealtimeUpdateUseCase_Factory(userPDFExtensionRepositoryProvider, pdfExtensionRepositoryProvider);
  }

  /**
   * Can be called directly, for example in tests, to build the use case from repositories that
   * already exist, without any providers.
   */
  public static UserPDFExtensionRealtimeUpdateUseCase newInstance(
      UserPDFExtensionRepository userPDFExtensionRepository,
      PDFExtensionRepository pdfExtensionRepository) {
    return new UserPDFExtensionRealtimeUpdateUseCase(userPDFExtensionRepository, pdfExtensionRepository);
  }
}
