/*
 * Creates UpdateReceivedRemoteConfigsUseCase from a UserRepository. The Provider passed to the
 * constructor or to create is kept and queried on each get(), and the resulting repository goes
 * through newInstance into the use case.
 */
package kr.bradelio.orzocsat.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.UserRepository;

public final class UpdateReceivedRemoteConfigsUseCase_Factory implements Factory<UpdateReceivedRemoteConfigsUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public UpdateReceivedRemoteConfigsUseCase_Factory(
      Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UpdateReceivedRemoteConfigsUseCase get() {
    // Each call returns a distinct use case object.
    return newInstance(userRepositoryProvider.get());
  }

  public static UpdateReceivedRemoteConfigsUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new UpdateReceivedRemoteConfigsUseCase_Factory(userRepositoryProvider);
  }

  /**
   * Performs the same construction from a repository the caller already holds.
   */
  public static UpdateReceivedRemoteConfigsUseCase newInstance(
      UserRepository userRepository) {
    return new UpdateReceivedRemoteConfigsUseCase(userRepository);
  }
}
