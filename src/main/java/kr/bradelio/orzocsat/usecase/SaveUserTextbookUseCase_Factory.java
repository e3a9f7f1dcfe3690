/*
 * Supplies SaveUserTextbookUseCase instances, each built around a UserTextbookRepository fetched
 * from the stored Provider at the moment get() is called.
 */
package kr.bradelio.orzocsat.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.UserTextbookRepository;

public final class SaveUserTextbookUseCase_Factory implements Factory<SaveUserTextbookUseCase> {
  private final Provider<UserTextbookRepository> userTextbookRepositoryProvider;

  public SaveUserTextbookUseCase_Factory(
      Provider<UserTextbookRepository> userTextbookRepositoryProvider) {
    this.userTextbookRepositoryProvider = userTextbookRepositoryProvider;
  }

  @Override
  public SaveUserTextbookUseCase get() {
    // Fetching happens per call rather than once in the constructor, so the repository is not
    // resolved until a use case is actually needed.
    return newInstance(userTextbookRepositoryProvider.get());
  }

  public static SaveUserTextbookUseCase_Factory create(
      Provider<UserTextbookRepository> userTextbookRepositoryProvider) {
    return new SaveUserTextbookUseCase_Factory(userTextbookRepositoryProvider);
  }

  /**
   * Static constructor wrapper for code that already holds a repository.
   */
  public static SaveUserTextbookUseCase newInstance(
      UserTextbookRepository userTextbookRepository) {
    return new SaveUserTextbookUseCase(userTextbookRepository);
  }
}
