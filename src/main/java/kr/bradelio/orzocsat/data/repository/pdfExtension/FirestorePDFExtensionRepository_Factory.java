/*
 * Builds a FirestorePDFExtensionRepository for Dagger from a single provider of the Firestore
 * helper.
 */
package kr.bradelio.orzocsat.data.repository.pdfExtension;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.util.FirebaseFirestoreHelper;

public final class FirestorePDFExtensionRepository_Factory implements Factory<FirestorePDFExtensionRepository> {
  private final Provider<FirebaseFirestoreHelper> storeProvider;

  public FirestorePDFExtensionRepository_Factory(Provider<FirebaseFirestoreHelper> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public FirestorePDFExtensionRepository get() {
    // The helper is fetched from the provider on every call, not at construction, so each get
    // builds a new repository around whatever the provider returns at that moment.
    return newInstance(storeProvider.get());
  }

  public static FirestorePDFExtensionRepository_Factory create(
      Provider<FirebaseFirestoreHelper> storeProvider) {
    return new FirestorePDFExtensionRepository_Factory(storeProvider);
  }

  public static FirestorePDFExtensionRepository newInstance(FirebaseFirestoreHelper store) {
    return new FirestorePDFExtensionRepository(store);
  }
}
