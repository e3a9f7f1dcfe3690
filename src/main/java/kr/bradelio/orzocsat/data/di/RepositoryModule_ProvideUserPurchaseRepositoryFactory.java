/*
 * Provides a UserPurchaseRepository by resolving a FirebaseFirestore and a FirebaseAuth, store
 * first, and passing them to RepositoryModule.INSTANCE. create() and the constructor take the
 * providers in that same order, and get() just delegates to the static provide method. No
 * repository is held here, so each get() call reaches the providers and the module again.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.UserPurchaseRepository;

public final class RepositoryModule_ProvideUserPurchaseRepositoryFactory implements Factory<UserPurchaseRepository> {
  private final Provider<FirebaseFirestore> storeProvider;

  private final Provider<FirebaseAuth> authProvider;

  public RepositoryModule_ProvideUserPurchaseRepositoryFactory(
      Provider<FirebaseFirestore> storeProvider, Provider<FirebaseAuth> authProvider) {
    this.storeProvider = storeProvider;
    this.authProvider = authProvider;
  }

  @Override
  public UserPurchaseRepository get() {
    return provideUserPurchaseRepository(storeProvider.get(), authProvider.get());
  }

  public static RepositoryModule_ProvideUserPurchaseRepositoryFactory create(
      Provider<FirebaseFirestore> storeProvider, Provider<FirebaseAuth> authProvider) {
    return new RepositoryModule_ProvideUserPurchaseRepositoryFactory(storeProvider, authProvider);
  }

  public static UserPurchaseRepository provideUserPurchaseRepository(FirebaseFirestore store,
      FirebaseAuth auth) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideUserPurchaseRepository(store, auth));
  }
}
