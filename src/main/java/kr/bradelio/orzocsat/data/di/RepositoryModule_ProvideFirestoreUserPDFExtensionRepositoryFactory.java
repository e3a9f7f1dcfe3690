/*
 * Supplies a UserPDFExtensionRepository from four inputs: FirebaseAuth, a FirebaseFirestoreHelper,
 * a PDFExtensionApi and SharedPreferences. The constructor and create() only keep the four
 * providers. get() resolves them in field order and passes the values by position to the static
 * method, which calls RepositoryModule and null-checks the result. The arguments therefore reach
 * the module in the order auth, store, API, preferences.
 */
package kr.bradelio.orzocsat.data.di;

import android.content.SharedPreferences;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.data.api.PDFExtensionApi;
import kr.bradelio.orzocsat.domain.repository.pdfExtension.UserPDFExtensionRepository;
import kr.bradelio.orzocsat.util.FirebaseFirestoreHelper;

public final class RepositoryModule_ProvideFirestoreUserPDFExtensionRepositoryFactory implements Factory<UserPDFExtensionRepository> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<FirebaseFirestoreHelper> storeProvider;

  private final Provider<PDFExtensionApi> pDFExtensionApiProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public RepositoryModule_ProvideFirestoreUserPDFExtensionRepositoryFactory(
      Provider<FirebaseAuth> authProvider, Provider<FirebaseFirestoreHelper> storeProvider,
      Provider<PDFExtensionApi> pDFExtensionApiProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.authProvider = authProvider;
    this.storeProvider = storeProvider;
    this.pDFExtensionApiProvider = pDFExtensionApiProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Each call fetches all four values again, and nothing is kept between calls.
   */
  @Override
  public UserPDFExtensionRepository get() {
    return provideFirestoreUserPDFExtensionRepository(authProvider.get(), storeProvider.get(), pDFExtensionApiProvider.get(), preferencesProvider.get());
  }

  public static RepositoryModule_ProvideFirestoreUserPDFExtensionRepositoryFactory create(
      Provider<FirebaseAuth> authProvider, Provider<FirebaseFirestoreHelper> storeProvider,
      Provider<PDFExtensionApi> pDFExtensionApiProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new RepositoryModule_ProvideFirestoreUserPDFExtensionRepositoryFactory(authProvider, storeProvider, pDFExtensionApiProvider, preferencesProvider);
  }

  /**
   * The parameter names differ from the provider names: pDFCallApi receives the PDFExtensionApi
   * and sharedPref receives the preferences. Only position decides which argument is which, and a
   * null from the module raises NullPointerException.
   */
  public static UserPDFExtensionRepository provideFirestoreUserPDFExtensionRepository(
      FirebaseAuth auth, FirebaseFirestoreHelper store, PDFExtensionApi pDFCallApi,
      SharedPreferences sharedPref) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideFirestoreUserPDFExtensionRepository(auth, store, pDFCallApi, sharedPref));
  }
}
