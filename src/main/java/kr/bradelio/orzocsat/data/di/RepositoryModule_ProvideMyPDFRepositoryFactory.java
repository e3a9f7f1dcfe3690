/*
 * Supplies a MyPDFRepository that RepositoryModule builds from a FirebaseFirestoreHelper and
 * FirebaseAuth. Both providers are stored at construction and resolved only inside get(), store
 * first. The static method then calls the module and null-checks the result.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.pdfExtension.MyPDFRepository;
import kr.bradelio.orzocsat.util.FirebaseFirestoreHelper;

public final class RepositoryModule_ProvideMyPDFRepositoryFactory implements Factory<MyPDFRepository> {
  private final Provider<FirebaseFirestoreHelper> storeProvider;

  private final Provider<FirebaseAuth> authProvider;

  public RepositoryModule_ProvideMyPDFRepositoryFactory(
      Provider<FirebaseFirestoreHelper> storeProvider, Provider<FirebaseAuth> authProvider) {
    this.storeProvider = storeProvider;
    this.authProvider = authProvider;
  }

  /**
   * No instance is cached, so every call fetches the helper and auth again and calls the module
   * again.
   */
  @Override
  public MyPDFRepository get() {
    return provideMyPDFRepository(storeProvider.get(), authProvider.get());
  }

  public static RepositoryModule_ProvideMyPDFRepositoryFactory create(
      Provider<FirebaseFirestoreHelper> storeProvider, Provider<FirebaseAuth> authProvider) {
    return new RepositoryModule_ProvideMyPDFRepositoryFactory(storeProvider, authProvider);
  }

  public static MyPDFRepository provideMyPDFRepository(FirebaseFirestoreHelper store,
      FirebaseAuth auth) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideMyPDFRepository(store, auth));
  }
}
