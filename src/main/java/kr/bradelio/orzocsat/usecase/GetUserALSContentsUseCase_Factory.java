/*
 * Builds GetUserALSContentsUseCase objects from three user-level repositories: problems, passages
 * and blocks. The constructor and create only keep the providers. get resolves them in that order
 * and feeds them positionally to newInstance, which calls the use case constructor, so each get
 * yields a separate use case object.
 */
package kr.bradelio.orzocsat.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.UserBlockRepository;
import kr.bradelio.orzocsat.domain.repository.UserPassageRepository;
import kr.bradelio.orzocsat.domain.repository.UserProblemRepository;

public final class GetUserALSContentsUseCase_Factory implements Factory<GetUserALSContentsUseCase> {
  private final Provider<UserProblemRepository> userProblemRepositoryProvider;

  private final Provider<UserPassageRepository> userPassageRepositoryProvider;

  private final Provider<UserBlockRepository> userBlockRepositoryProvider;

  /**
   * Does no validation, so a null provider surfaces only when get dereferences it.
   */
  public GetUserALSContentsUseCase_Factory(
      Provider<UserProblemRepository> userProblemRepositoryProvider,
      Provider<UserPassageRepository> userPassageRepositoryProvider,
      Provider<UserBlockRepository> userBlockRepositoryProvider) {
    this.userProblemRepositoryProvider = userProblemRepositoryProvider;
    this.userPassageRepositoryProvider = userPassageRepositoryProvider;
    this.userBlockRepositoryProvider = userBlockRepositoryProvider;
  }

  /**
   * Provider calls run problem, passage, then block, left to right; if one throws, the later ones
   * are skipped and no use case is built.
   */
  @Override
  public GetUserALSContentsUseCase get() {
    return newInstance(userProblemRepositoryProvider.get(), userPassageRepositoryProvider.get(), userBlockRepositoryProvider.get());
  }

  public static GetUserALSContentsUseCase_Factory create(
      Provider<UserProblemRepository> userProblemRepositoryProvider,
      Provider<UserPassageRepository> userPassageRepositoryProvider,
      Provider<UserBlockRepository> userBlockRepositoryProvider) {
    return new GetUserALSContentsUseCase_Factory(userProblemRepositoryProvider, userPassageRepositoryProvider, userBlockRepositoryProvider);
  }

  /**
   * Parameter order must mirror the use case constructor; the three types differ, so a mismatch
   * would not compile.
   */
  public static GetUserALSContentsUseCase newInstance(
      UserProblemRepository userProblemRepository, UserPassageRepository userPassageRepository,
      UserBlockRepository userBlockRepository) {
    return new GetUserALSContentsUseCase(userProblemRepository, userPassageRepository, userBlockRepository);
  }
}
