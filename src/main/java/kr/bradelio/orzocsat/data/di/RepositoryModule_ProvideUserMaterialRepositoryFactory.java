/*
 * Supplies a UserMaterialRepository from a FirebaseAuth and a FirebaseFirestoreHelper rather than
 * a plain FirebaseFirestore, so the graph must bind that helper type for this factory to resolve.
 * get() reads both providers on each call, auth first, and forwards them to
 * RepositoryModule.INSTANCE, keeping no repository between calls.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.UserMaterialRepository;
import kr.bradelio.orzocsat.util.FirebaseFirestoreHelper;

public final class RepositoryModule_ProvideUserMaterialRepositoryFactory implements Factory<UserMaterialRepository> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<FirebaseFirestoreHelper> storeProvider;

  public RepositoryModule_ProvideUserMaterialRepositoryFactory(Provider<FirebaseAuth> authProvider,
      Provider<FirebaseFirestoreHelper> storeProvider) {
    this.authProvider = authProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public UserMaterialRepository get() {
    return provideUserMaterialRepository(authProvider.get(), storeProvider.get());
  }

  public static RepositoryModule_ProvideUserMaterialRepositoryFactory create(
      Provider<FirebaseAuth> authProvider, Provider<FirebaseFirestoreHelper> storeProvider) {
    return new RepositoryModule_ProvideUserMaterialRepositoryFactory(authProvider, storeProvider);
  }

  public static UserMaterialRepository provideUserMaterialRepository(FirebaseAuth auth,
      FirebaseFirestoreHelper store) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of passing it on.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideUserMaterialRepository(auth, store));
  }
}
