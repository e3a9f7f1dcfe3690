/*
 * Builds a ClassUserNotificationRepository from three inputs: a FirebaseFirestore, a
 * FirebaseFirestoreHelper and a FirebaseAuth, each taken from its own stored provider inside
 * get(). The values go to RepositoryModule.INSTANCE in that order, and the result is checked for
 * null. Both a raw store and a helper are requested, so each comes through its own provider.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.ClassUserNotificationRepository;
import kr.bradelio.orzocsat.util.FirebaseFirestoreHelper;

public final class RepositoryModule_ProvideClassUserNotificationRepositoryFactory implements Factory<ClassUserNotificationRepository> {
  private final Provider<FirebaseFirestore> storeProvider;

  private final Provider<FirebaseFirestoreHelper> storeHelperProvider;

  private final Provider<FirebaseAuth> authProvider;

  public RepositoryModule_ProvideClassUserNotificationRepositoryFactory(
      Provider<FirebaseFirestore> storeProvider,
      Provider<FirebaseFirestoreHelper> storeHelperProvider, Provider<FirebaseAuth> authProvider) {
    this.storeProvider = storeProvider;
    this.storeHelperProvider = storeHelperProvider;
    this.authProvider = authProvider;
  }

  @Override
  public ClassUserNotificationRepository get() {
    // Providers are queried left to right, store first, then helper, then auth, on every call and
    // with no caching.
    return provideClassUserNotificationRepository(storeProvider.get(), storeHelperProvider.get(), authProvider.get());
  }

  public static RepositoryModule_ProvideClassUserNotificationRepositoryFactory create(
      Provider<FirebaseFirestore> storeProvider,
      Provider<FirebaseFirestoreHelper> storeHelperProvider, Provider<FirebaseAuth> authProvider) {
    return new RepositoryModule_ProvideClassUserNotificationRepositoryFactory(storeProvider, storeHelperProvider, authProvider);
  }

  public static ClassUserNotificationRepository provideClassUserNotificationRepository(
      FirebaseFirestore store, FirebaseFirestoreHelper storeHelper, FirebaseAuth auth) {
    // NullPointerException is thrown if the module returns null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideClassUserNotificationRepository(store, storeHelper, auth));
  }
}
