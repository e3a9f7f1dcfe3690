/*
 * Creates FirestoreUserRepository instances: get() takes the current FirebaseAuth and
 * FirebaseFirestore from the stored providers and passes them to newInstance, which calls the
 * constructor. create() wraps two providers in a factory, and newInstance is usable alone when
 * both values exist.
 */
package kr.bradelio.orzocsat.data.repository;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreUserRepository_Factory implements Factory<FirestoreUserRepository> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<FirebaseFirestore> storeProvider;

  public FirestoreUserRepository_Factory(Provider<FirebaseAuth> authProvider,
      Provider<FirebaseFirestore> storeProvider) {
    // No validation of the providers; a null one surfaces inside get().
    this.authProvider = authProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public FirestoreUserRepository get() {
    // Builds a new repository per call, fetching auth first.
    return newInstance(authProvider.get(), storeProvider.get());
  }

  public static FirestoreUserRepository_Factory create(Provider<FirebaseAuth> authProvider,
      Provider<FirebaseFirestore> storeProvider) {
    return new FirestoreUserRepository_Factory(authProvider, storeProvider);
  }

  public static FirestoreUserRepository newInstance(FirebaseAuth auth, FirebaseFirestore store) {
    return new FirestoreUserRepository(auth, store);
  }
}
