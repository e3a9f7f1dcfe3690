/*
 * Builds GetPLSPageContentUseCase objects from providers of the textbook repository and the
 * user-textbook repository. get resolves them in that order and passes them through newInstance to
 * the use case constructor, so each call creates a new use case.
 */
package kr.bradelio.orzocsat.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.TextbookRepository;
import kr.bradelio.orzocsat.domain.repository.UserTextbookRepository;

public final class GetPLSPageContentUseCase_Factory implements Factory<GetPLSPageContentUseCase> {
  private final Provider<TextbookRepository> textbookRepositoryProvider;

  private final Provider<UserTextbookRepository> userTextbookRepositoryProvider;

  /**
   * Stores both providers unchanged; nothing is fetched here.
   */
  public GetPLSPageContentUseCase_Factory(Provider<TextbookRepository> textbookRepositoryProvider,
      Provider<UserTextbookRepository> userTextbookRepositoryProvider) {
    this.textbookRepositoryProvider = textbookRepositoryProvider;
    this.userTextbookRepositoryProvider = userTextbookRepositoryProvider;
  }

  /**
   * Java's left-to-right argument evaluation calls the textbook provider before the user-textbook
   * provider.
   */
  @Override
  public GetPLSPageContentUseCase get() {
    return newInstance(textbookRepositoryProvider.get(), userTextbookRepositoryProvider.get());
  }

  public static GetPLSPageContentUseCase_Factory create(
      Provider<TextbookRepository> textbookRepositoryProvider,
      Provider<UserTextbookRepository> userTextbookRepositoryProvider) {
    return new GetPLSPageContentUseCase_Factory(textbookRepositoryProvider, userTextbookRepositoryProvider);
  }

  /**
   * Argument order matches the use case constructor: textbook repository first, then user-textbook
   * repository.
   */
  public static GetPLSPageContentUseCase newInstance(TextbookRepository textbookRepository,
      UserTextbookRepository userTextbookRepository) {
    return new GetPLSPageContentUseCase(textbookRepository, userTextbookRepository);
  }
}
