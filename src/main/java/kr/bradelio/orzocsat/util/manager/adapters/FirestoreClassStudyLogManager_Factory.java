/*
 * Produces FirestoreClassStudyLogManager objects backed by a FirebaseFirestore database and
 * FirebaseAuth. get reads the store provider and then the auth provider, and hands both to
 * newInstance, which constructs the manager.
 */
package kr.bradelio.orzocsat.util.manager.adapters;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreClassStudyLogManager_Factory implements Factory<FirestoreClassStudyLogManager> {
  private final Provider<FirebaseFirestore> storeProvider;

  private final Provider<FirebaseAuth> authProvider;

  public FirestoreClassStudyLogManager_Factory(Provider<FirebaseFirestore> storeProvider,
      Provider<FirebaseAuth> authProvider) {
    this.storeProvider = storeProvider;
    this.authProvider = authProvider;
  }

  @Override
  public FirestoreClassStudyLogManager get() {
    // Each call builds a new manager with new, so managers share state only through the Firestore
    // and auth objects the providers return.
    return newInstance(storeProvider.get(), authProvider.get());
  }

  public static FirestoreClassStudyLogManager_Factory create(
      Provider<FirebaseFirestore> storeProvider, Provider<FirebaseAuth> authProvider) {
    return new FirestoreClassStudyLogManager_Factory(storeProvider, authProvider);
  }

  public static FirestoreClassStudyLogManager newInstance(FirebaseFirestore store,
      FirebaseAuth auth) {
    return new FirestoreClassStudyLogManager(store, auth);
  }
}
