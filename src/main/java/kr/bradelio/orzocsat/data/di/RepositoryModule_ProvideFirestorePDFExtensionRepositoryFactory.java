/*
 * Supplies a PDFExtensionRepository that RepositoryModule builds from a FirebaseFirestoreHelper.
 * get() resolves the single provider and hands the value to the static method, which rejects a
 * null result from the module.
 */
package kr.bradelio.orzocsat.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.pdfExtension.PDFExtensionRepository;
import kr.bradelio.orzocsat.util.FirebaseFirestoreHelper;

public final class RepositoryModule_ProvideFirestorePDFExtensionRepositoryFactory implements Factory<PDFExtensionRepository> {
  /**
   * The store here is a FirebaseFirestoreHelper, not the FirebaseFirestore that several sibling
   * factories take. It is passed to the module unchanged.
   */
  private final Provider<FirebaseFirestoreHelper> storeProvider;

  public RepositoryModule_ProvideFirestorePDFExtensionRepositoryFactory(
      Provider<FirebaseFirestoreHelper> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public PDFExtensionRepository get() {
    return provideFirestorePDFExtensionRepository(storeProvider.get());
  }

  public static RepositoryModule_ProvideFirestorePDFExtensionRepositoryFactory create(
      Provider<FirebaseFirestoreHelper> storeProvider) {
    return new RepositoryModule_ProvideFirestorePDFExtensionRepositoryFactory(storeProvider);
  }

  public static PDFExtensionRepository provideFirestorePDFExtensionRepository(
      FirebaseFirestoreHelper store) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideFirestorePDFExtensionRepository(store));
  }
}
