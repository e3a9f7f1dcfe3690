/*
 * Injects a UserRepository into an ORZOFirebaseMessagingService that has already been constructed,
 * by assigning its field. injectMembers reads the provider and delegates to injectUserRepository.
 */
package kr.bradelio.orzocsat.util.manager;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.UserRepository;

public final class ORZOFirebaseMessagingService_MembersInjector implements MembersInjector<ORZOFirebaseMessagingService> {
  private final Provider<UserRepository> userRepositoryProvider;

  public ORZOFirebaseMessagingService_MembersInjector(
      Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<ORZOFirebaseMessagingService> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new ORZOFirebaseMessagingService_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(ORZOFirebaseMessagingService instance) {
    // Until this runs, the service's userRepository field keeps whatever value it had after
    // construction.
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  /**
   * Writes the field directly, so userRepository must stay accessible from this package.
   */
  public static void injectUserRepository(ORZOFirebaseMessagingService instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
