/*
 * Creates FirestoreSchoolRepository objects from a FirebaseFirestore that is fetched from its
 * provider inside get() and passed to the repository constructor.
 */
package kr.bradelio.orzocsat.data.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreSchoolRepository_Factory implements Factory<FirestoreSchoolRepository> {
  private final Provider<FirebaseFirestore> storeProvider;

  public FirestoreSchoolRepository_Factory(Provider<FirebaseFirestore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public FirestoreSchoolRepository get() {
    // The store provider is queried on every call, and a new repository is constructed each time.
    return newInstance(storeProvider.get());
  }

  public static FirestoreSchoolRepository_Factory create(
      Provider<FirebaseFirestore> storeProvider) {
    return new FirestoreSchoolRepository_Factory(storeProvider);
  }

  public static FirestoreSchoolRepository newInstance(FirebaseFirestore store) {
    return new FirestoreSchoolRepository(store);
  }
}
