/*
 * Supplies a UserClassExamPaperRepository that RepositoryModule builds from a FirebaseFirestore
 * and FirebaseAuth, in the same shape as the user-block factory. Both providers are held from
 * construction and queried only when get() runs, store first. The static method then calls the
 * module and turns a null result into a NullPointerException.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.UserClassExamPaperRepository;

public final class RepositoryModule_ProvideUserClassExamPaperRepositoryFactory implements Factory<UserClassExamPaperRepository> {
  private final Provider<FirebaseFirestore> storeProvider;

  private final Provider<FirebaseAuth> authProvider;

  public RepositoryModule_ProvideUserClassExamPaperRepositoryFactory(
      Provider<FirebaseFirestore> storeProvider, Provider<FirebaseAuth> authProvider) {
    this.storeProvider = storeProvider;
    this.authProvider = authProvider;
  }

  /**
   * Nothing is cached, so every call resolves both providers and calls the module again. A failing
   * provider stops the call before the module runs.
   */
  @Override
  public UserClassExamPaperRepository get() {
    return provideUserClassExamPaperRepository(storeProvider.get(), authProvider.get());
  }

  public static RepositoryModule_ProvideUserClassExamPaperRepositoryFactory create(
      Provider<FirebaseFirestore> storeProvider, Provider<FirebaseAuth> authProvider) {
    return new RepositoryModule_ProvideUserClassExamPaperRepositoryFactory(storeProvider, authProvider);
  }

  public static UserClassExamPaperRepository provideUserClassExamPaperRepository(
      FirebaseFirestore store, FirebaseAuth auth) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideUserClassExamPaperRepository(store, auth));
  }
}
