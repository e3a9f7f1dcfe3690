/*
 * Supplies a UserBlockRepository that RepositoryModule builds from a FirebaseFirestore and
 * FirebaseAuth. The constructor and create() just store the two providers. get() resolves them,
 * store then auth, and passes both to the static method, which null-checks the module's result.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.UserBlockRepository;

public final class RepositoryModule_ProvideUserBlockRepositoryFactory implements Factory<UserBlockRepository> {
  private final Provider<FirebaseFirestore> storeProvider;

  private final Provider<FirebaseAuth> authProvider;

  public RepositoryModule_ProvideUserBlockRepositoryFactory(
      Provider<FirebaseFirestore> storeProvider, Provider<FirebaseAuth> authProvider) {
    this.storeProvider = storeProvider;
    this.authProvider = authProvider;
  }

  @Override
  public UserBlockRepository get() {
    return provideUserBlockRepository(storeProvider.get(), authProvider.get());
  }

  public static RepositoryModule_ProvideUserBlockRepositoryFactory create(
      Provider<FirebaseFirestore> storeProvider, Provider<FirebaseAuth> authProvider) {
    return new RepositoryModule_ProvideUserBlockRepositoryFactory(storeProvider, authProvider);
  }

  /**
   * Callers that already hold a store and an auth instance can use this without providers. A null
   * module result raises NullPointerException instead of being returned.
   */
  public static UserBlockRepository provideUserBlockRepository(FirebaseFirestore store,
      FirebaseAuth auth) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideUserBlockRepository(store, auth));
  }
}
