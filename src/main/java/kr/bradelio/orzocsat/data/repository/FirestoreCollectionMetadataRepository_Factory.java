/*
 * Creates FirestoreCollectionMetadataRepository objects by fetching a FirebaseFirestore from its
 * provider when get() is called and passing it to the repository constructor.
 */
package kr.bradelio.orzocsat.data.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreCollectionMetadataRepository_Factory implements Factory<FirestoreCollectionMetadataRepository> {
  private final Provider<FirebaseFirestore> storeProvider;

  public FirestoreCollectionMetadataRepository_Factory(Provider<FirebaseFirestore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public FirestoreCollectionMetadataRepository get() {
    // The store provider is resolved on every call, and each call constructs a separate
    // repository.
    return newInstance(storeProvider.get());
  }

  public static FirestoreCollectionMetadataRepository_Factory create(
      Provider<FirebaseFirestore> storeProvider) {
    return new FirestoreCollectionMetadataRepository_Factory(storeProvider);
  }

  public static FirestoreCollectionMetadataRepository newInstance(FirebaseFirestore store) {
    return new FirestoreCollectionMetadataRepository(store);
  }
}
