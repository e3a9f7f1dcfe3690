/*
 * Creates FirestoreOrganizationRepository objects by resolving FirebaseFirestore from its provider
 * when get() is called and passing it to the repository constructor.
 */
package kr.bradelio.orzocsat.data.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreOrganizationRepository_Factory implements Factory<FirestoreOrganizationRepository> {
  private final Provider<FirebaseFirestore> storeProvider;

  public FirestoreOrganizationRepository_Factory(Provider<FirebaseFirestore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public FirestoreOrganizationRepository get() {
    // Every call resolves the store and constructs a new repository, because this class holds no
    // instance.
    return newInstance(storeProvider.get());
  }

  public static FirestoreOrganizationRepository_Factory create(
      Provider<FirebaseFirestore> storeProvider) {
    return new FirestoreOrganizationRepository_Factory(storeProvider);
  }

  public static FirestoreOrganizationRepository newInstance(FirebaseFirestore store) {
    return new FirestoreOrganizationRepository(store);
  }
}
