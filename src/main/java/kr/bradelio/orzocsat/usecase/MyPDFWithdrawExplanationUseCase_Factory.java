/*
 * Constructs MyPDFWithdrawExplanationUseCase from two dependencies, a FileControlRepository and a
 * MyPDFRepository, each held as a Provider. get() resolves both providers, left to right, and
 * passes the results to newInstance, which calls the constructor. create is a static wrapper
 * around this factory's own constructor.
 */
package kr.bradelio.orzocsat.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.FileControlRepository;
import kr.bradelio.orzocsat.domain.repository.pdfExtension.MyPDFRepository;

public final class MyPDFWithdrawExplanationUseCase_Factory implements Factory<MyPDFWithdrawExplanationUseCase> {
  private final Provider<FileControlRepository> fileControlRepositoryProvider;

  private final Provider<MyPDFRepository> myPDFRepositoryProvider;

  public MyPDFWithdrawExplanationUseCase_Factory(
      Provider<FileControlRepository> fileControlRepositoryProvider,
      Provider<MyPDFRepository> myPDFRepositoryProvider) {
    this.fileControlRepositoryProvider = fileControlRepositoryProvider;
    this.myPDFRepositoryProvider = myPDFRepositoryProvider;
  }

  @Override
  public MyPDFWithdrawExplanationUseCase get() {
    // Arguments follow the use case's constructor order. A new use case is made on every call, and
    // this factory caches nothing.
    return newInstance(fileControlRepositoryProvider.get(), myPDFRepositoryProvider.get());
  }

  public static MyPDFWithdrawExplanationUseCase_Factory create(
      Provider<FileControlRepository> fileControlRepositoryProvider,
      Provider<MyPDFRepository> myPDFRepositoryProvider) {
    return new MyPDFWithdrawExplanationUseCase_Factory(fileControlRepositoryProvider, myPDFRepositoryProvider);
  }

  public static MyPDFWithdrawExplanationUseCase newInstance(
      FileControlRepository fileControlRepository, MyPDFRepository myPDFRepository) {
    // Lets code that already has both repositories build the use case without providers.
    return new MyPDFWithdrawExplanationUseCase(fileControlRepository, myPDFRepository);
  }
}
