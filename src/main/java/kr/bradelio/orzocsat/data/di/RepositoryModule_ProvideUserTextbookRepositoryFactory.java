/*
 * Supplies a UserTextbookRepository from a FirebaseAuth and a FirebaseFirestoreHelper, auth first,
 * the same pair of inputs the user material factory takes. get() resolves both providers on every
 * call and forwards them to RepositoryModule.INSTANCE, and no repository is kept between calls.
 * The helper binding has to exist in the graph for this factory to resolve.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.UserTextbookRepository;
import kr.bradelio.orzocsat.util.FirebaseFirestoreHelper;

public final class RepositoryModule_ProvideUserTextbookRepositoryFactory implements Factory<UserTextbookRepository> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<FirebaseFirestoreHelper> storeProvider;

  public RepositoryModule_ProvideUserTextbookRepositoryFactory(Provider<FirebaseAuth> authProvider,
      Provider<FirebaseFirestoreHelper> storeProvider) {
    this.authProvider = authProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public UserTextbookRepository get() {
    return provideUserTextbookRepository(authProvider.get(), storeProvider.get());
  }

  public static RepositoryModule_ProvideUserTextbookRepositoryFactory create(
      Provider<FirebaseAuth> authProvider, Provider<FirebaseFirestoreHelper> storeProvider) {
    return new RepositoryModule_ProvideUserTextbookRepositoryFactory(authProvider, storeProvider);
  }

  public static UserTextbookRepository provideUserTextbookRepository(FirebaseAuth auth,
      FirebaseFirestoreHelper store) {
    // If the module returns null, a NullPointerException is thrown instead.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideUserTextbookRepository(auth, store));
  }
}
