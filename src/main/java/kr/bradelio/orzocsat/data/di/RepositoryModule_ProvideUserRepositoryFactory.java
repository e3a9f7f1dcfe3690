/*
 * Supplies the UserRepository binding from a FirebaseAuth and a FirebaseFirestore, auth first,
 * both resolved from providers on each get() call. The static provide method forwards them to
 * RepositoryModule.INSTANCE, so calling it directly with instances already in hand skips the
 * providers. Nothing beyond the two providers is stored.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.UserRepository;

public final class RepositoryModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<FirebaseFirestore> storeProvider;

  public RepositoryModule_ProvideUserRepositoryFactory(Provider<FirebaseAuth> authProvider,
      Provider<FirebaseFirestore> storeProvider) {
    this.authProvider = authProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public UserRepository get() {
    return provideUserRepository(authProvider.get(), storeProvider.get());
  }

  public static RepositoryModule_ProvideUserRepositoryFactory create(
      Provider<FirebaseAuth> authProvider, Provider<FirebaseFirestore> storeProvider) {
    return new RepositoryModule_ProvideUserRepositoryFactory(authProvider, storeProvider);
  }

  public static UserRepository provideUserRepository(FirebaseAuth auth, FirebaseFirestore store) {
    // A null returned by the module becomes a NullPointerException here rather than reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideUserRepository(auth, store));
  }
}
