/*
 * Supplies an OrganizationRepository to Dagger from a single FirebaseFirestore provider. get()
 * resolves the store on each call and passes it to the static method. That method asks
 * RepositoryModule for the repository and answers a null result with a NullPointerException.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.OrganizationRepository;

public final class RepositoryModule_ProvideOrganizationRepositoryFactory implements Factory<OrganizationRepository> {
  private final Provider<FirebaseFirestore> storeProvider;

  public RepositoryModule_ProvideOrganizationRepositoryFactory(
      Provider<FirebaseFirestore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public OrganizationRepository get() {
    return provideOrganizationRepository(storeProvider.get());
  }

  /**
   * Does the same as the constructor, but lets wiring code obtain the factory through a static
   * call.
   */
  public static RepositoryModule_ProvideOrganizationRepositoryFactory create(
      Provider<FirebaseFirestore> storeProvider) {
    return new RepositoryModule_ProvideOrganizationRepositoryFactory(storeProvider);
  }

  public static OrganizationRepository provideOrganizationRepository(FirebaseFirestore store) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideOrganizationRepository(store));
  }
}
