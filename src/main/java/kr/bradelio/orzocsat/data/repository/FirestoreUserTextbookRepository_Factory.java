/*
 * Builds FirestoreUserTextbookRepository objects from a FirebaseAuth provider and a provider of
 * the project's FirebaseFirestoreHelper. get() reads both and passes them to newInstance, which
 * calls the constructor; create() wraps the providers, and newInstance serves callers already
 * holding both values.
 */
package kr.bradelio.orzocsat.data.repository;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.util.FirebaseFirestoreHelper;

public final class FirestoreUserTextbookRepository_Factory implements Factory<FirestoreUserTextbookRepository> {
  private final Provider<FirebaseAuth> authProvider;

  /**
   * Named for a store but supplies a FirebaseFirestoreHelper, the type the repository constructor
   * takes.
   */
  private final Provider<FirebaseFirestoreHelper> storeProvider;

  public FirestoreUserTextbookRepository_Factory(Provider<FirebaseAuth> authProvider,
      Provider<FirebaseFirestoreHelper> storeProvider) {
    this.authProvider = authProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public FirestoreUserTextbookRepository get() {
    // A new repository per call; the auth provider is asked before the helper provider.
    return newInstance(authProvider.get(), storeProvider.get());
  }

  public static FirestoreUserTextbookRepository_Factory create(Provider<FirebaseAuth> authProvider,
      Provider<FirebaseFirestoreHelper> storeProvider) {
    return new FirestoreUserTextbookRepository_Factory(authProvider, storeProvider);
  }

  public static FirestoreUserTextbookRepository newInstance(FirebaseAuth auth,
      FirebaseFirestoreHelper store) {
    return new FirestoreUserTextbookRepository(auth, store);
  }
}
