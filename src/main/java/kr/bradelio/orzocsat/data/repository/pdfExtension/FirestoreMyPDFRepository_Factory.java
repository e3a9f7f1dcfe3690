/*
 * Builds a FirestoreMyPDFRepository for Dagger from two providers, one for the Firestore helper
 * and one for FirebaseAuth. The constructor and create only keep the providers. Each get call asks
 * both providers again and passes the results to newInstance, so whether repositories share a
 * helper or auth object depends on how those providers are scoped.
 */
package kr.bradelio.orzocsat.data.repository.pdfExtension;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.util.FirebaseFirestoreHelper;

public final class FirestoreMyPDFRepository_Factory implements Factory<FirestoreMyPDFRepository> {
  private final Provider<FirebaseFirestoreHelper> storeProvider;

  private final Provider<FirebaseAuth> authProvider;

  public FirestoreMyPDFRepository_Factory(Provider<FirebaseFirestoreHelper> storeProvider,
      Provider<FirebaseAuth> authProvider) {
    this.storeProvider = storeProvider;
    this.authProvider = authProvider;
  }

  @Override
  public FirestoreMyPDFRepository get() {
    return newInstance(storeProvider.get(), authProvider.get());
  }

  public static FirestoreMyPDFRepository_Factory create(
      Provider<FirebaseFirestoreHelper> storeProvider, Provider<FirebaseAuth> authProvider) {
    return new FirestoreMyPDFRepository_Factory(storeProvider, authProvider);
  }

  /**
   * Static route that bypasses the providers, for callers that already hold both dependencies.
   */
  public static FirestoreMyPDFRepository newInstance(FirebaseFirestoreHelper store,
      FirebaseAuth auth) {
    return new FirestoreMyPDFRepository(store, auth);
  }
}
