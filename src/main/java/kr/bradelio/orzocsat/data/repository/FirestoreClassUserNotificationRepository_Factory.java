/*
 * Builds FirestoreClassUserNotificationRepository objects from three dependencies: a
 * FirebaseFirestore, a FirebaseFirestoreHelper and a FirebaseAuth, each taken from its own
 * provider. The constructor and create only store the providers, and get() resolves them in the
 * order store, helper, auth, which is the order newInstance and the repository constructor take
 * them.
 */
package kr.bradelio.orzocsat.data.repository;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.util.FirebaseFirestoreHelper;

public final class FirestoreClassUserNotificationRepository_Factory implements Factory<FirestoreClassUserNotificationRepository> {
  private final Provider<FirebaseFirestore> storeProvider;

  private final Provider<FirebaseFirestoreHelper> storeHelperProvider;

  private final Provider<FirebaseAuth> authProvider;

  public FirestoreClassUserNotificationRepository_Factory(
      Provider<FirebaseFirestore> storeProvider,
      Provider<FirebaseFirestoreHelper> storeHelperProvider, Provider<FirebaseAuth> authProvider) {
    this.storeProvider = storeProvider;
    this.storeHelperProvider = storeHelperProvider;
    this.authProvider = authProvider;
  }

  @Override
  public FirestoreClassUserNotificationRepository get() {
    // All three providers are queried on each call and a new repository is constructed each time.
    // If the repository constructor's parameters change, newInstance and this call must be updated
    // to match.
    return newInstance(storeProvider.get(), storeHelperProvider.get(), authProvider.get());
  }

  public static FirestoreClassUserNotificationRepository_Factory create(
      Provider<FirebaseFirestore> storeProvider,
      Provider<FirebaseFirestoreHelper> storeHelperProvider, Provider<FirebaseAuth> authProvider) {
    return new FirestoreClassUserNotificationRepository_Factory(storeProvider, storeHelperProvider, authProvider);
  }

  public static FirestoreClassUserNotificationRepository newInstance(FirebaseFirestore store,
      FirebaseFirestoreHelper storeHelper, FirebaseAuth auth) {
    // The three objects are passed unchanged, with no null check on any of them.
    return new FirestoreClassUserNotificationRepository(store, storeHelper, auth);
  }
}
