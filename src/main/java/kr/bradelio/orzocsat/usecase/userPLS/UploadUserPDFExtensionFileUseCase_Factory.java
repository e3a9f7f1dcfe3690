/*
 * Assembles UploadUserPDFExtensionFileUseCase from four dependencies: Firebase authentication, a
 * file-control repository, the file upload API and the user PDF-extension repository. create
 * stores the four providers, get reads each one once, and newInstance passes them straight to the
 * constructor in that same order. No state is kept beyond the provider references, so one factory
 * can serve any number of get calls.
 */
package kr.bradelio.orzocsat.usecase.userPLS;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.data.api.FileUploadApi;
import kr.bradelio.orzocsat.domain.repository.FileControlRepository;
import kr.bradelio.orzocsat.domain.repository.pdfExtension.UserPDFExtensionRepository;

public final class UploadUserPDFExtensionFileUseCase_Factory implements Factory<UploadUserPDFExtensionFileUseCase> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<FileControlRepository> fileControlRepositoryProvider;

  private final Provider<FileUploadApi> fileUploadApiProvider;

  private final Provider<UserPDFExtensionRepository> userPdfExtensionRepositoryProvider;

  /**
   * The constructor only stores the providers and calls none of them, so building the factory
   * creates no dependency.
   */
  public UploadUserPDFExtensionFileUseCase_Factory(Provider<FirebaseAuth> authProvider,
      Provider<FileControlRepository> fileControlRepositoryProvider,
      Provider<FileUploadApi> fileUploadApiProvider,
      Provider<UserPDFExtensionRepository> userPdfExtensionRepositoryProvider) {
    this.authProvider = authProvider;
    this.fileControlRepositoryProvider = fileControlRepositoryProvider;
    this.fileUploadApiProvider = fileUploadApiProvider;
    this.userPdfExtensionRepositoryProvider = userPdfExtensionRepositoryProvider;
  }

  @Override
  public UploadUserPDFExtensionFileUseCase get() {
    // Each provider is read exactly once per call, left to right, matching the parameter order of
    // newInstance. A reordering would be caught by the compiler, since the four types differ.
    return newInstance(authProvider.get(), fileControlRepositoryProvider.get(), fileUploadApiProvider.get(), userPdfExtensionRepositoryProvider.get());
  }

  public static UploadUserPDFExtensionFileUseCase_Factory create(
      Provider<FirebaseAuth> authProvider,
      Provider<FileControlRepository> fileControlRepositoryProvider,
      Provider<FileUploadApi> fileUploadApiProvider,
      Provider<UserPDFExtensionRepository> userPdfExtensionRepositoryProvider) {
    return new UploadUserPDFExtensionFileUseCase_Factory(authProvider, fileControlRepositoryProvider, fileUploadApiProvider, userPdfExtensionRepositoryProvider);
  }

  public static UploadUserPDFExtensionFileUseCase newInstance(FirebaseAuth auth,
      FileControlRepository fileControlRepository, FileUploadApi fileUploadApi,
      UserPDFExtensionRepository userPdfExtensionRepository) {
    return new UploadUserPDFExtensionFileUseCase(auth, fileControlRepository, fileUploadApi, userPdfExtensionRepository);
  }
}
