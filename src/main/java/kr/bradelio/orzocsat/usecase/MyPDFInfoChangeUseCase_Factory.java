/*
 * Builds MyPDFInfoChangeUseCase objects from providers of the MyPDF repository and the
 * user-textbook repository. Each get resolves them in that order and constructs a new use case
 * through newInstance.
 */
package kr.bradelio.orzocsat.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.UserTextbookRepository;
import kr.bradelio.orzocsat.domain.repository.pdfExtension.MyPDFRepository;

public final class MyPDFInfoChangeUseCase_Factory implements Factory<MyPDFInfoChangeUseCase> {
  /**
   * The same MyPDFRepository type is used by both MyPDF enroll factories.
   */
  private final Provider<MyPDFRepository> myPDFRepositoryProvider;

  private final Provider<UserTextbookRepository> userTextbookRepositoryProvider;

  /**
   * Stores both providers unchanged and unchecked.
   */
  public MyPDFInfoChangeUseCase_Factory(Provider<MyPDFRepository> myPDFRepositoryProvider,
      Provider<UserTextbookRepository> userTextbookRepositoryProvider) {
    this.myPDFRepositoryProvider = myPDFRepositoryProvider;
    this.userTextbookRepositoryProvider = userTextbookRepositoryProvider;
  }

  /**
   * The MyPDF provider is called first; if it throws, the user-textbook provider is never reached.
   */
  @Override
  public MyPDFInfoChangeUseCase get() {
    return newInstance(myPDFRepositoryProvider.get(), userTextbookRepositoryProvider.get());
  }

  public static MyPDFInfoChangeUseCase_Factory create(
      Provider<MyPDFRepository> myPDFRepositoryProvider,
      Provider<UserTextbookRepository> userTextbookRepositoryProvider) {
    return new MyPDFInfoChangeUseCase_Factory(myPDFRepositoryProvider, userTextbookRepositoryProvider);
  }

  /**
   * Argument order matches the use case constructor: MyPDF repository, then user-textbook
   * repository.
   */
  public static MyPDFInfoChangeUseCase newInstance(MyPDFRepository myPDFRepository,
      UserTextbookRepository userTextbookRepository) {
    return new MyPDFInfoChangeUseCase(myPDFRepository, userTextbookRepository);
  }
}
