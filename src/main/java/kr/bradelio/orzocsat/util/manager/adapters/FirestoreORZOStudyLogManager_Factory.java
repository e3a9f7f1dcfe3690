/*
 * Produces FirestoreORZOStudyLogManager objects. Unlike the class study log factory, this one
 * takes its store as a FirebaseFirestoreHelper rather than FirebaseFirestore directly, paired with
 * FirebaseAuth.
 */
package kr.bradelio.orzocsat.util.manager.adapters;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.util.FirebaseFirestoreHelper;

public final class FirestoreORZOStudyLogManager_Factory implements Factory<FirestoreORZOStudyLogManager> {
  private final Provider<FirebaseFirestoreHelper> storeProvider;

  private final Provider<FirebaseAuth> authProvider;

  public FirestoreORZOStudyLogManager_Factory(Provider<FirebaseFirestoreHelper> storeProvider,
      Provider<FirebaseAuth> authProvider) {
    this.storeProvider = storeProvider;
    this.authProvider = authProvider;
  }

  @Override
  public FirestoreORZOStudyLogManager get() {
    // Store first, then auth, matching the constructor. Each call reads both providers and
    // constructs a new manager.
    return newInstance(storeProvider.get(), authProvider.get());
  }

  public static FirestoreORZOStudyLogManager_Factory create(
      Provider<FirebaseFirestoreHelper> storeProvider, Provider<FirebaseAuth> authProvider) {
    return new FirestoreORZOStudyLogManager_Factory(storeProvider, authProvider);
  }

  /**
   * Lets a caller that already has a helper and auth skip the providers.
   */
  public static FirestoreORZOStudyLogManager newInstance(FirebaseFirestoreHelper store,
      FirebaseAuth auth) {
    return new FirestoreORZOStudyLogManager(store, auth);
  }
}
