/*
 * Builds the UserClassTextbookRepository binding: create() wraps the Firestore and auth providers,
 * and get() resolves each one and forwards them to RepositoryModule.INSTANCE through the static
 * provide method. The order is store first, then auth, in the constructor, in create() and in the
 * module call alike. Every get() call goes back to the providers and the module, since only the
 * two providers are stored.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.UserClassTextbookRepository;

public final class RepositoryModule_ProvideUserClassTextbookRepositoryFactory implements Factory<UserClassTextbookRepository> {
  private final Provider<FirebaseFirestore> storeProvider;

  private final Provider<FirebaseAuth> authProvider;

  public RepositoryModule_ProvideUserClassTextbookRepositoryFactory(
      Provider<FirebaseFirestore> storeProvider, Provider<FirebaseAuth> authProvider) {
    this.storeProvider = storeProvider;
    this.authProvider = authProvider;
  }

  @Override
  public UserClassTextbookRepository get() {
    return provideUserClassTextbookRepository(storeProvider.get(), authProvider.get());
  }

  public static RepositoryModule_ProvideUserClassTextbookRepositoryFactory create(
      Provider<FirebaseFirestore> storeProvider, Provider<FirebaseAuth> authProvider) {
    return new RepositoryModule_ProvideUserClassTextbookRepositoryFactory(storeProvider, authProvider);
  }

  public static UserClassTextbookRepository provideUserClassTextbookRepository(
      FirebaseFirestore store, FirebaseAuth auth) {
    // A null return from the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideUserClassTextbookRepository(store, auth));
  }
}
