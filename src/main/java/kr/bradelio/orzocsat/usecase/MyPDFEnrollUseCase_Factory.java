/*
 * Builds MyPDFEnrollUseCase objects from a FileControlRepository provider and a MyPDFRepository
 * provider. get resolves both on each call and constructs a new use case from them.
 */
package kr.bradelio.orzocsat.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.FileControlRepository;
import kr.bradelio.orzocsat.domain.repository.pdfExtension.MyPDFRepository;

public final class MyPDFEnrollUseCase_Factory implements Factory<MyPDFEnrollUseCase> {
  /**
   * Resolved before the MyPDF repository on each get call.
   */
  private final Provider<FileControlRepository> fileControlRepositoryProvider;

  private final Provider<MyPDFRepository> myPDFRepositoryProvider;

  public MyPDFEnrollUseCase_Factory(Provider<FileControlRepository> fileControlRepositoryProvider,
      Provider<MyPDFRepository> myPDFRepositoryProvider) {
    this.fileControlRepositoryProvider = fileControlRepositoryProvider;
    this.myPDFRepositoryProvider = myPDFRepositoryProvider;
  }

  /**
   * Java's left-to-right evaluation fixes the order of the two provider calls, so a throw from the
   * first skips the second.
   */
  @Override
  public MyPDFEnrollUseCase get() {
    return newInstance(fileControlRepositoryProvider.get(), myPDFRepositoryProvider.get());
  }

  /**
   * Static equivalent of the public constructor.
   */
  public static MyPDFEnrollUseCase_Factory create(
      Provider<FileControlRepository> fileControlRepositoryProvider,
      Provider<MyPDFRepository> myPDFRepositoryProvider) {
    return new MyPDFEnrollUseCase_Factory(fileControlRepositoryProvider, myPDFRepositoryProvider);
  }

  /**
   * Lets callers that hold both repositories build the use case without providers.
   */
  public static MyPDFEnrollUseCase newInstance(FileControlRepository fileControlRepository,
      MyPDFRepository myPDFRepository) {
    return new MyPDFEnrollUseCase(fileControlRepository, myPDFRepository);
  }
}
