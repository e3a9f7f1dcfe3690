/*
 * Supplies GetRecentlyOpenedUserMaterialsUseCase instances built around a UserMaterialRepository,
 * which is fetched from its provider on each get call rather than once at construction.
 */
package kr.bradelio.orzocsat.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.UserMaterialRepository;

public final class GetRecentlyOpenedUserMaterialsUseCase_Factory implements Factory<GetRecentlyOpenedUserMaterialsUseCase> {
  /**
   * The same repository type also backs the GetUserMyPDFMaterialListUseCase factory.
   */
  private final Provider<UserMaterialRepository> userMaterialRepositoryProvider;

  public GetRecentlyOpenedUserMaterialsUseCase_Factory(
      Provider<UserMaterialRepository> userMaterialRepositoryProvider) {
    this.userMaterialRepositoryProvider = userMaterialRepositoryProvider;
  }

  /**
   * Returns a new use case every call; whether the repository is shared depends on the provider.
   */
  @Override
  public GetRecentlyOpenedUserMaterialsUseCase get() {
    return newInstance(userMaterialRepositoryProvider.get());
  }

  public static GetRecentlyOpenedUserMaterialsUseCase_Factory create(
      Provider<UserMaterialRepository> userMaterialRepositoryProvider) {
    return new GetRecentlyOpenedUserMaterialsUseCase_Factory(userMaterialRepositoryProvider);
  }

  /**
   * Bypasses the provider for callers that already hold a repository.
   */
  public static GetRecentlyOpenedUserMaterialsUseCase newInstance(
      UserMaterialRepository userMaterialRepository) {
    return new GetRecentlyOpenedUserMaterialsUseCase(userMaterialRepository);
  }
}
