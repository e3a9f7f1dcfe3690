/*
 * Builds FirestoreTutorRepository objects on demand. get() asks the held FirebaseFirestore
 * provider for a store and passes it to newInstance, which runs the constructor; create() is the
 * static way to wrap a provider in a factory.
 */
package kr.bradelio.orzocsat.data.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreTutorRepository_Factory implements Factory<FirestoreTutorRepository> {
  private final Provider<FirebaseFirestore> storeProvider;

  public FirestoreTutorRepository_Factory(Provider<FirebaseFirestore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public FirestoreTutorRepository get() {
    // The provider is consulted again and a new repository constructed on every call, so callers
    // wanting one shared instance must hold on to the result themselves.
    return newInstance(storeProvider.get());
  }

  public static FirestoreTutorRepository_Factory create(
      Provider<FirebaseFirestore> storeProvider) {
    return new FirestoreTutorRepository_Factory(storeProvider);
  }

  public static FirestoreTutorRepository newInstance(FirebaseFirestore store) {
    return new FirestoreTutorRepository(store);
  }
}
