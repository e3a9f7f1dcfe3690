/*
 * Builds FirestoreServiceConfigurationRepository objects by resolving FirebaseFirestore from its
 * provider at get() time and passing it to the repository constructor through newInstance.
 */
package kr.bradelio.orzocsat.data.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreServiceConfigurationRepository_Factory implements Factory<FirestoreServiceConfigurationRepository> {
  private final Provider<FirebaseFirestore> storeProvider;

  public FirestoreServiceConfigurationRepository_Factory(
      Provider<FirebaseFirestore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public FirestoreServiceConfigurationRepository get() {
    // Each call resolves the store again and constructs a separate repository, with nothing cached
    // in this class.
    return newInstance(storeProvider.get());
  }

  public static FirestoreServiceConfigurationRepository_Factory create(
      Provider<FirebaseFirestore> storeProvider) {
    return new FirestoreServiceConfigurationRepository_Factory(storeProvider);
  }

  public static FirestoreServiceConfigurationRepository newInstance(FirebaseFirestore store) {
    return new FirestoreServiceConfigurationRepository(store);
  }
}
