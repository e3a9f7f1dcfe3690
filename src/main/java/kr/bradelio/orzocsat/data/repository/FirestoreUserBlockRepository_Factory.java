/*
 * Builds FirestoreUserBlockRepository objects from two providers, one for FirebaseAuth and one for
 * FirebaseFirestore. get() reads both providers and forwards the values to newInstance, which
 * calls the constructor; create() wraps the providers in a new factory.
 */
package kr.bradelio.orzocsat.data.repository;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreUserBlockRepository_Factory implements Factory<FirestoreUserBlockRepository> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<FirebaseFirestore> storeProvider;

  public FirestoreUserBlockRepository_Factory(Provider<FirebaseAuth> authProvider,
      Provider<FirebaseFirestore> storeProvider) {
    // Neither provider is checked here, so a null provider fails only later, when get()
    // dereferences it.
    this.authProvider = authProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public FirestoreUserBlockRepository get() {
    // Arguments evaluate left to right, so the auth provider is asked before the store provider.
    return newInstance(authProvider.get(), storeProvider.get());
  }

  public static FirestoreUserBlockRepository_Factory create(
      Provider<FirebaseAuth> authProvider, Provider<FirebaseFirestore> storeProvider) {
    return new FirestoreUserBlockRepository_Factory(authProvider, storeProvider);
  }

  public static FirestoreUserBlockRepository newInstance(FirebaseAuth auth,
      FirebaseFirestore store) {
    return new FirestoreUserBlockRepository(auth, store);
  }
}
