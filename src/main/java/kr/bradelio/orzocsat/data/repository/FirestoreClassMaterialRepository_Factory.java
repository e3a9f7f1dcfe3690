/*
 * Creates FirestoreClassMaterialRepository objects by resolving FirebaseFirestore from its
 * provider inside get() and passing it to the repository constructor through newInstance.
 */
package kr.bradelio.orzocsat.data.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreClassMaterialRepository_Factory implements Factory<FirestoreClassMaterialRepository> {
  private final Provider<FirebaseFirestore> storeProvider;

  public FirestoreClassMaterialRepository_Factory(Provider<FirebaseFirestore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public FirestoreClassMaterialRepository get() {
    // Each call resolves the store and constructs a new repository, because this class keeps no
    // instance.
    return newInstance(storeProvider.get());
  }

  public static FirestoreClassMaterialRepository_Factory create(
      Provider<FirebaseFirestore> storeProvider) {
    return new FirestoreClassMaterialRepository_Factory(storeProvider);
  }

  public static FirestoreClassMaterialRepository newInstance(FirebaseFirestore store) {
    return new FirestoreClassMaterialRepository(store);
  }
}
