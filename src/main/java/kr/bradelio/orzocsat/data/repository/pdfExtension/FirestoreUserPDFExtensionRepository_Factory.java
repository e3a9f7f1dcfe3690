/*
 * Builds a FirestoreUserPDFExtensionRepository for Dagger from four providers: FirebaseAuth, the
 * Firestore helper, the PDF extension API and SharedPreferences. The constructor and create only
 * store the providers, and nothing is resolved until get runs. Each get call resolves all four
 * again and builds a new repository from them.
 */
package kr.bradelio.orzocsat.data.repository.pdfExtension;

import android.content.SharedPreferences;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.data.api.PDFExtensionApi;
import kr.bradelio.orzocsat.util.FirebaseFirestoreHelper;

public final class FirestoreUserPDFExtensionRepository_Factory implements Factory<FirestoreUserPDFExtensionRepository> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<FirebaseFirestoreHelper> storeProvider;

  private final Provider<PDFExtensionApi> pDFExtensionApiProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public FirestoreUserPDFExtensionRepository_Factory(Provider<FirebaseAuth> authProvider,
      Provider<FirebaseFirestoreHelper> storeProvider,
      Provider<PDFExtensionApi> pDFExtensionApiProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.authProvider = authProvider;
    this.storeProvider = storeProvider;
    this.pDFExtensionApiProvider = pDFExtensionApiProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public FirestoreUserPDFExtensionRepository get() {
    // Providers are resolved in auth, store, API, preferences order, which matches the parameter
    // order of newInstance and of the repository constructor. All four types differ, so a
    // misordering here fails to compile rather than passing the wrong object.
    return newInstance(authProvider.get(), storeProvider.get(), pDFExtensionApiProvider.get(), sharedPreferencesProvider.get());
  }

  public static FirestoreUserPDFExtensionRepository_Factory create(
      Provider<FirebaseAuth> authProvider, Provider<FirebaseFirestoreHelper> storeProvider,
      Provider<PDFExtensionApi> pDFExtensionApiProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new FirestoreUserPDFExtensionRepository_Factory(authProvider, storeProvider, pDFExtensionApiProvider, sharedPreferencesProvider);
  }

  /**
   * Builds the repository directly from already-resolved dependencies, skipping the providers
   * entirely.
   */
  public static FirestoreUserPDFExtensionRepository newInstance(FirebaseAuth auth,
      FirebaseFirestoreHelper store, PDFExtensionApi pdfExtensionApi,
      SharedPreferences sharedPreferences) {
    return new FirestoreUserPDFExtensionRepository(auth, store, pdfExtensionApi, sharedPreferences);
  }
}
