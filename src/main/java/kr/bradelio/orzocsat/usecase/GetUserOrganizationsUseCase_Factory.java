/*
 * Supplies GetUserOrganizationsUseCase instances built around an OrganizationRepository fetched
 * from its provider whenever get runs.
 */
package kr.bradelio.orzocsat.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.OrganizationRepository;

public final class GetUserOrganizationsUseCase_Factory implements Factory<GetUserOrganizationsUseCase> {
  /**
   * The same repository type is the fourth dependency of the classroom-materials factory.
   */
  private final Provider<OrganizationRepository> organizationRepositoryProvider;

  public GetUserOrganizationsUseCase_Factory(
      Provider<OrganizationRepository> organizationRepositoryProvider) {
    this.organizationRepositoryProvider = organizationRepositoryProvider;
  }

  /**
   * Returns a distinct use case per call; whether the repository is shared is up to the provider.
   */
  @Override
  public GetUserOrganizationsUseCase get() {
    return newInstance(organizationRepositoryProvider.get());
  }

  public static GetUserOrganizationsUseCase_Factory create(
      Provider<OrganizationRepository> organizationRepositoryProvider) {
    return new GetUserOrganizationsUseCase_Factory(organizationRepositoryProvider);
  }

  /**
   * Builds directly from a repository, skipping the provider.
   */
  public static GetUserOrganizationsUseCase newInstance(
      OrganizationRepository organizationRepository) {
    return new GetUserOrganizationsUseCase(organizationRepository);
  }
}
