/*
 * Hands the dependency graph a UserClassMockExamRepository built by RepositoryModule.INSTANCE from
 * a FirebaseFirestore and a FirebaseAuth. get() resolves both providers on every call and holds no
 * result of its own between calls. The static method can also be called directly with instances
 * already in hand, which skips the providers.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.UserClassMockExamRepository;

public final class RepositoryModule_ProvideUserClassMockExamRepositoryFactory implements Factory<UserClassMockExamRepository> {
  private final Provider<FirebaseFirestore> storeProvider;

  private final Provider<FirebaseAuth> authProvider;

  public RepositoryModule_ProvideUserClassMockExamRepositoryFactory(
      Provider<FirebaseFirestore> storeProvider, Provider<FirebaseAuth> authProvider) {
    this.storeProvider = storeProvider;
    this.authProvider = authProvider;
  }

  @Override
  public UserClassMockExamRepository get() {
    return provideUserClassMockExamRepository(storeProvider.get(), authProvider.get());
  }

  public static RepositoryModule_ProvideUserClassMockExamRepositoryFactory create(
      Provider<FirebaseFirestore> storeProvider, Provider<FirebaseAuth> authProvider) {
    return new RepositoryModule_ProvideUserClassMockExamRepositoryFactory(storeProvider, authProvider);
  }

  public static UserClassMockExamRepository provideUserClassMockExamRepository(
      FirebaseFirestore store, FirebaseAuth auth) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideUserClassMockExamRepository(store, auth));
  }
}
