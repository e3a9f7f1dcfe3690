/*
 * Builds MyPDFLocalFileCheckExistUseCase objects for Dagger's object graph. The graph hands in a
 * Provider of FileControlRepository once, and each get() call pulls a repository from it and
 * constructs a fresh use case.
 */
package kr.bradelio.orzocsat.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.FileControlRepository;

public final class MyPDFLocalFileCheckExistUseCase_Factory implements Factory<MyPDFLocalFileCheckExistUseCase> {
  private final Provider<FileControlRepository> fileControlRepositoryProvider;

  public MyPDFLocalFileCheckExistUseCase_Factory(
      Provider<FileControlRepository> fileControlRepositoryProvider) {
    this.fileControlRepositoryProvider = fileControlRepositoryProvider;
  }

  @Override
  public MyPDFLocalFileCheckExistUseCase get() {
    // Asks the provider again on every call, so whether repositories are shared between use cases
    // depends on how that provider is bound.
    return newInstance(fileControlRepositoryProvider.get());
  }

  public static MyPDFLocalFileCheckExistUseCase_Factory create(
      Provider<FileControlRepository> fileControlRepositoryProvider) {
    return new MyPDFLocalFileCheckExistUseCase_Factory(fileControlRepositoryProvider);
  }

  /**
   * Static path that takes an already-resolved repository and skips the provider.
   */
  public static MyPDFLocalFileCheckExistUseCase newInstance(
      FileControlRepository fileControlRepository) {
    return new MyPDFLocalFileCheckExistUseCase(fileControlRepository);
  }
}
