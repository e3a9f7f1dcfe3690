/*
 * Yields GetUserAuthorityTypeUseCase objects backed by a FirestoreUserPurchaseRepository. The
 * repository provider is stored when the factory is created and only resolved inside get(), which
 * forwards the result to newInstance so every call returns a newly constructed use case.
 */
package kr.bradelio.orzocsat.usecase.purchase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.data.repository.FirestoreUserPurchaseRepository;

public final class GetUserAuthorityTypeUseCase_Factory implements Factory<GetUserAuthorityTypeUseCase> {
  private final Provider<FirestoreUserPurchaseRepository> firestoreUserPurchaseRepositoryProvider;

  public GetUserAuthorityTypeUseCase_Factory(
      Provider<FirestoreUserPurchaseRepository> firestoreUserPurchaseRepositoryProvider) {
    this.firestoreUserPurchaseRepositoryProvider = firestoreUserPurchaseRepositoryProvider;
  }

  @Override
  public GetUserAuthorityTypeUseCase get() {
    // Whether the repository itself is shared across use cases depends on the provider, not on
    // this factory.
    return newInstance(firestoreUserPurchaseRepositoryProvider.get());
  }

  public static GetUserAuthorityTypeUseCase_Factory create(
      Provider<FirestoreUserPurchaseRepository> firestoreUserPurchaseRepositoryProvider) {
    return new GetUserAuthorityTypeUseCase_Factory(firestoreUserPurchaseRepositoryProvider);
  }

  public static GetUserAuthorityTypeUseCase newInstance(
      FirestoreUserPurchaseRepository firestoreUserPurchaseRepository) {
    return new GetUserAuthorityTypeUseCase(firestoreUserPurchaseRepository);
  }
}
