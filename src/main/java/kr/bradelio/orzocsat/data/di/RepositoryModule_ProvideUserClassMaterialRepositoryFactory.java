/*
 * Supplies a UserClassMaterialRepository to the Dagger graph by resolving a FirebaseFirestore and
 * a FirebaseAuth from injected providers and passing both to RepositoryModule.INSTANCE. This class
 * keeps no repository of its own, so each get() asks both providers and the module again. A null
 * from the module becomes a NullPointerException instead of reaching the caller.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.UserClassMaterialRepository;

public final class RepositoryModule_ProvideUserClassMaterialRepositoryFactory implements Factory<UserClassMaterialRepository> {
  private final Provider<FirebaseFirestore> storeProvider;

  private final Provider<FirebaseAuth> authProvider;

  public RepositoryModule_ProvideUserClassMaterialRepositoryFactory(
      Provider<FirebaseFirestore> storeProvider, Provider<FirebaseAuth> authProvider) {
    this.storeProvider = storeProvider;
    this.authProvider = authProvider;
  }

  @Override
  public UserClassMaterialRepository get() {
    // Arguments are evaluated left to right, so the Firestore provider is resolved before the auth
    // provider.
    return provideUserClassMaterialRepository(storeProvider.get(), authProvider.get());
  }

  public static RepositoryModule_ProvideUserClassMaterialRepositoryFactory create(
      Provider<FirebaseFirestore> storeProvider, Provider<FirebaseAuth> authProvider) {
    return new RepositoryModule_ProvideUserClassMaterialRepositoryFactory(storeProvider, authProvider);
  }

  public static UserClassMaterialRepository provideUserClassMaterialRepository(
      FirebaseFirestore store, FirebaseAuth auth) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideUserClassMaterialRepository(store, auth));
  }
}
