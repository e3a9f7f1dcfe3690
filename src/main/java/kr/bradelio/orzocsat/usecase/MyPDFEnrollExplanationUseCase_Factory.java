/*
 * Builds MyPDFEnrollExplanationUseCase objects from three providers: the file-control, MyPDF and
 * user-textbook repositories. It shares its first two dependency types with the MyPDFEnrollUseCase
 * factory and adds the user-textbook repository. Providers are stored at construction and resolved
 * in declaration order inside each get call, which creates a new use case through newInstance.
 */
package kr.bradelio.orzocsat.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.FileControlRepository;
import kr.bradelio.orzocsat.domain.repository.UserTextbookRepository;
import kr.bradelio.orzocsat.domain.repository.pdfExtension.MyPDFRepository;

public final class MyPDFEnrollExplanationUseCase_Factory implements Factory<MyPDFEnrollExplanationUseCase> {
  private final Provider<FileControlRepository> fileControlRepositoryProvider;

  /**
   * MyPDFRepository comes from the pdfExtension subpackage, unlike the other two repositories.
   */
  private final Provider<MyPDFRepository> myPDFRepositoryProvider;

  private final Provider<UserTextbookRepository> userTextbookRepositoryProvider;

  /**
   * Keeps the providers as passed; no provider is called here.
   */
  public MyPDFEnrollExplanationUseCase_Factory(
      Provider<FileControlRepository> fileControlRepositoryProvider,
      Provider<MyPDFRepository> myPDFRepositoryProvider,
      Provider<UserTextbookRepository> userTextbookRepositoryProvider) {
    this.fileControlRepositoryProvider = fileControlRepositoryProvider;
    this.myPDFRepositoryProvider = myPDFRepositoryProvider;
    this.userTextbookRepositoryProvider = userTextbookRepositoryProvider;
  }

  /**
   * Resolves file control, MyPDF, then user textbook, left to right; a throw from any of them
   * stops the rest.
   */
  @Override
  public MyPDFEnrollExplanationUseCase get() {
    return newInstance(fileControlRepositoryProvider.get(), myPDFRepositoryProvider.get(), userTextbookRepositoryProvider.get());
  }

  public static MyPDFEnrollExplanationUseCase_Factory create(
      Provider<FileControlRepository> fileControlRepositoryProvider,
      Provider<MyPDFRepository> myPDFRepositoryProvider,
      Provider<UserTextbookRepository> userTextbookRepositoryProvider) {
    return new MyPDFEnrollExplanationUseCase_Factory(fileControlRepositoryProvider, myPDFRepositoryProvider, userTextbookRepositoryProvider);
  }

  /**
   * Direct construction path; parameter order matches the use case constructor.
   */
  public static MyPDFEnrollExplanationUseCase newInstance(
      FileControlRepository fileControlRepository, MyPDFRepository myPDFRepository,
      UserTextbookRepository userTextbookRepository) {
    return new MyPDFEnrollExplanationUseCase(fileControlRepository, myPDFRepository, userTextbookRepository);
  }
}
