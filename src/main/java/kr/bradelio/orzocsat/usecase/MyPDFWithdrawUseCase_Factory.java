/*
 * Creates MyPDFWithdrawUseCase objects that depend on a FileControlRepository and a
 * MyPDFRepository. The two Provider fields are set once in the constructor and read on each get(),
 * which hands the resolved values to the static newInstance. Code that holds real instances can
 * call newInstance directly.
 */
package kr.bradelio.orzocsat.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.FileControlRepository;
import kr.bradelio.orzocsat.domain.repository.pdfExtension.MyPDFRepository;

public final class MyPDFWithdrawUseCase_Factory implements Factory<MyPDFWithdrawUseCase> {
  private final Provider<FileControlRepository> fileControlRepositoryProvider;

  private final Provider<MyPDFRepository> myPDFRepositoryProvider;

  public MyPDFWithdrawUseCase_Factory(
      Provider<FileControlRepository> fileControlRepositoryProvider,
      Provider<MyPDFRepository> myPDFRepositoryProvider) {
    this.fileControlRepositoryProvider = fileControlRepositoryProvider;
    this.myPDFRepositoryProvider = myPDFRepositoryProvider;
  }

  @Override
  public MyPDFWithdrawUseCase get() {
    // Resolves the file repository before the PDF repository, following Java's left-to-right
    // argument evaluation, and returns a new use case each time.
    return newInstance(fileControlRepositoryProvider.get(), myPDFRepositoryProvider.get());
  }

  public static MyPDFWithdrawUseCase_Factory create(
      Provider<FileControlRepository> fileControlRepositoryProvider,
      Provider<MyPDFRepository> myPDFRepositoryProvider) {
    return new MyPDFWithdrawUseCase_Factory(fileControlRepositoryProvider, myPDFRepositoryProvider);
  }

  public static MyPDFWithdrawUseCase newInstance(FileControlRepository fileControlRepository,
      MyPDFRepository myPDFRepository) {
    return new MyPDFWithdrawUseCase(fileControlRepository, myPDFRepository);
  }
}
