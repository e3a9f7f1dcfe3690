/*
 * Supplies GetUserMyPDFMaterialListUseCase instances that wrap a UserMaterialRepository pulled
 * from its provider on each get call.
 */
package kr.bradelio.orzocsat.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.UserMaterialRepository;

public final class GetUserMyPDFMaterialListUseCase_Factory implements Factory<GetUserMyPDFMaterialListUseCase> {
  /**
   * Named for MyPDF but typed as the general UserMaterialRepository, the same type the
   * recently-opened materials factory uses.
   */
  private final Provider<UserMaterialRepository> userMyPDFRepositoryProvider;

  public GetUserMyPDFMaterialListUseCase_Factory(
      Provider<UserMaterialRepository> userMyPDFRepositoryProvider) {
    this.userMyPDFRepositoryProvider = userMyPDFRepositoryProvider;
  }

  /**
   * Builds a new use case on every call.
   */
  @Override
  public GetUserMyPDFMaterialListUseCase get() {
    return newInstance(userMyPDFRepositoryProvider.get());
  }

  public static GetUserMyPDFMaterialListUseCase_Factory create(
      Provider<UserMaterialRepository> userMyPDFRepositoryProvider) {
    return new GetUserMyPDFMaterialListUseCase_Factory(userMyPDFRepositoryProvider);
  }

  /**
   * Takes an already-resolved repository and calls the constructor.
   */
  public static GetUserMyPDFMaterialListUseCase newInstance(
      UserMaterialRepository userMyPDFRepository) {
    return new GetUserMyPDFMaterialListUseCase(userMyPDFRepository);
  }
}
