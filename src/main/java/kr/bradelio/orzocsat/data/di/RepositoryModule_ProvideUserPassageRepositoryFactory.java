/*
 * Yields a UserPassageRepository for injection: each get() resolves a FirebaseAuth and a
 * FirebaseFirestore, auth first, and hands them to RepositoryModule.INSTANCE. The static provide
 * method does the actual work, so get() and direct callers of that method share one path. Only the
 * two providers are stored; no repository is kept between calls.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.UserPassageRepository;

public final class RepositoryModule_ProvideUserPassageRepositoryFactory implements Factory<UserPassageRepository> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<FirebaseFirestore> storeProvider;

  public RepositoryModule_ProvideUserPassageRepositoryFactory(Provider<FirebaseAuth> authProvider,
      Provider<FirebaseFirestore> storeProvider) {
    this.authProvider = authProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public UserPassageRepository get() {
    return provideUserPassageRepository(authProvider.get(), storeProvider.get());
  }

  public static RepositoryModule_ProvideUserPassageRepositoryFactory create(
      Provider<FirebaseAuth> authProvider, Provider<FirebaseFirestore> storeProvider) {
    return new RepositoryModule_ProvideUserPassageRepositoryFactory(authProvider, storeProvider);
  }

  public static UserPassageRepository provideUserPassageRepository(FirebaseAuth auth,
      FirebaseFirestore store) {
    // A null from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideUserPassageRepository(auth, store));
  }
}
