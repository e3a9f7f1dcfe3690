/*
 * Supplies GetOpeningPopupUseCase instances to Dagger from a single OpeningPopupRepository
 * provider, which is resolved anew on each get call.
 */
package kr.bradelio.orzocsat.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.OpeningPopupRepository;

public final class GetOpeningPopupUseCase_Factory implements Factory<GetOpeningPopupUseCase> {
  /**
   * Held unresolved and read only inside get.
   */
  private final Provider<OpeningPopupRepository> openingPopupRepositoryProvider;

  public GetOpeningPopupUseCase_Factory(
      Provider<OpeningPopupRepository> openingPopupRepositoryProvider) {
    this.openingPopupRepositoryProvider = openingPopupRepositoryProvider;
  }

  /**
   * Each call builds a new use case around whatever repository the provider returns at that
   * moment.
   */
  @Override
  public GetOpeningPopupUseCase get() {
    return newInstance(openingPopupRepositoryProvider.get());
  }

  public static GetOpeningPopupUseCase_Factory create(
      Provider<OpeningPopupRepository> openingPopupRepositoryProvider) {
    return new GetOpeningPopupUseCase_Factory(openingPopupRepositoryProvider);
  }

  /**
   * Wraps the use case constructor so callers that already hold a repository can skip the
   * provider.
   */
  public static GetOpeningPopupUseCase newInstance(
      OpeningPopupRepository openingPopupRepository) {
    return new GetOpeningPopupUseCase(openingPopupRepository);
  }
}
