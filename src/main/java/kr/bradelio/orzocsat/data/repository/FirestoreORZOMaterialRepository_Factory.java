/*
 * Creates FirestoreORZOMaterialRepository objects from a FirebaseFirestoreHelper fetched from its
 * provider, which is named storeProvider, and passed to the repository constructor when get()
 * runs.
 */
package kr.bradelio.orzocsat.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.util.FirebaseFirestoreHelper;

public final class FirestoreORZOMaterialRepository_Factory implements Factory<FirestoreORZOMaterialRepository> {
  private final Provider<FirebaseFirestoreHelper> storeProvider;

  public FirestoreORZOMaterialRepository_Factory(Provider<FirebaseFirestoreHelper> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public FirestoreORZOMaterialRepository get() {
    // The helper is resolved on each call, and each call constructs a new repository.
    return newInstance(storeProvider.get());
  }

  public static FirestoreORZOMaterialRepository_Factory create(
      Provider<FirebaseFirestoreHelper> storeProvider) {
    return new FirestoreORZOMaterialRepository_Factory(storeProvider);
  }

  public static FirestoreORZOMaterialRepository newInstance(FirebaseFirestoreHelper store) {
    return new FirestoreORZOMaterialRepository(store);
  }
}
