/*
 * Supplies a GetUserAuthorityTypeUseCase from a FirestoreUserPurchaseRepository. get() takes the
 * repository from its provider and passes it to the static provideGetUserAuthorityTypeUseCase.
 * That method delegates to UseCaseModule.INSTANCE and throws a NullPointerException if the module
 * returns null.
 */
package kr.bradelio.orzocsat.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.data.repository.FirestoreUserPurchaseRepository;
import kr.bradelio.orzocsat.usecase.purchase.GetUserAuthorityTypeUseCase;

public final class UseCaseModule_ProvideGetUserAuthorityTypeUseCaseFactory implements Factory<GetUserAuthorityTypeUseCase> {
  /**
   * Typed on the concrete FirestoreUserPurchaseRepository class rather than on a domain interface.
   * The binding that feeds it must therefore supply that exact class or a subclass.
   */
  private final Provider<FirestoreUserPurchaseRepository> firebaseUserPurchaseRepositoryProvider;

  public UseCaseModule_ProvideGetUserAuthorityTypeUseCaseFactory(
      Provider<FirestoreUserPurchaseRepository> firebaseUserPurchaseRepositoryProvider) {
    this.firebaseUserPurchaseRepositoryProvider = firebaseUserPurchaseRepositoryProvider;
  }

  @Override
  public GetUserAuthorityTypeUseCase get() {
    // No use case is kept, so each call resolves the repository and builds through the module
    // again.
    return provideGetUserAuthorityTypeUseCase(firebaseUserPurchaseRepositoryProvider.get());
  }

  public static UseCaseModule_ProvideGetUserAuthorityTypeUseCaseFactory create(
      Provider<FirestoreUserPurchaseRepository> firebaseUserPurchaseRepositoryProvider) {
    return new UseCaseModule_ProvideGetUserAuthorityTypeUseCaseFactory(firebaseUserPurchaseRepositoryProvider);
  }

  /**
   * Builds the use case from a repository that is already resolved. A null module result fails
   * here with a NullPointerException.
   */
  public static GetUserAuthorityTypeUseCase provideGetUserAuthorityTypeUseCase(
      FirestoreUserPurchaseRepository firebaseUserPurchaseRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetUserAuthorityTypeUseCase(firebaseUserPurchaseRepository));
  }
}
