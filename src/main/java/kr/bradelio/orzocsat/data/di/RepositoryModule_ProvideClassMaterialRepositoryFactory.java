/*
 * Hands Dagger a ClassMaterialRepository: get() reads a FirebaseFirestore from the stored
 * provider, and RepositoryModule.INSTANCE builds the repository from it.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.ClassMaterialRepository;

public final class RepositoryModule_ProvideClassMaterialRepositoryFactory implements Factory<ClassMaterialRepository> {
  private final Provider<FirebaseFirestore> storeProvider;

  public RepositoryModule_ProvideClassMaterialRepositoryFactory(
      Provider<FirebaseFirestore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public ClassMaterialRepository get() {
    // Each call goes back to the provider and the module, because this factory holds no built
    // repository.
    return provideClassMaterialRepository(storeProvider.get());
  }

  public static RepositoryModule_ProvideClassMaterialRepositoryFactory create(
      Provider<FirebaseFirestore> storeProvider) {
    return new RepositoryModule_ProvideClassMaterialRepositoryFactory(storeProvider);
  }

  public static ClassMaterialRepository provideClassMaterialRepository(FirebaseFirestore store) {
    // A null repository from the module is turned into a NullPointerException rather than
    // returned.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideClassMaterialRepository(store));
  }
}
