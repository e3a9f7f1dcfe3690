/*
 * Constructs UserTextbookRealtimeUpdateUseCase from two repositories, one for the user's textbooks
 * and one for textbooks in general. Both arrive as Providers in the constructor or in create.
 * get() resolves the user textbook repository first, then the textbook repository, and passes them
 * in that order to newInstance.
 */
package kr.bradelio.orzocsat.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.TextbookRepository;
import kr.bradelio.orzocsat.domain.repository.UserTextbookRepository;

public final class UserTextbookRealtimeUpdateUseCase_Factory implements Factory<UserTextbookRealtimeUpdateUseCase> {
  private final Provider<UserTextbookRepository> userTextbookRepositoryProvider;

  private final Provider<TextbookRepository> textbookRepositoryProvider;

  public UserTextbookRealtimeUpdateUseCase_Factory(
      Provider<UserTextbookRepository> userTextbookRepositoryProvider,
      Provider<TextbookRepository> textbookRepositoryProvider) {
    this.userTextbookRepositoryProvider = userTextbookRepositoryProvider;
    this.textbookRepositoryProvider = textbookRepositoryProvider;
  }

  @Override
  public UserTextbookRealtimeUpdateUseCase get() {
    // Builds a fresh use case per call. Nothing is kept between calls apart from the two
    // providers.
    return newInstance(userTextbookRepositoryProvider.get(), textbookRepositoryProvider.get());
  }

  public static UserTextbookRealtimeUpdateUseCase_Factory create(
      Provider<UserTextbookRepository> userTextbookRepositoryProvider,
      Provider<TextbookRepository> textbookRepositoryProvider) {
    return new UserTextbookRealtimeUpdateUseCase_Factory(userTextbookRepositoryProvider, textbookRepositoryProvider);
  }

  public static UserTextbookRealtimeUpdateUseCase newInstance(
      UserTextbookRepository userTextbookRepository, TextbookRepository textbookRepository) {
    // Argument order mirrors the use case's constructor: user textbooks before textbooks.
    return new UserTextbookRealtimeUpdateUseCase(userTextbookRepository, textbookRepository);
  }
}
