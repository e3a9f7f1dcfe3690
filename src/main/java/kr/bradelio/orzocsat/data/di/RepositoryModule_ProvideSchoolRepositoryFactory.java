/*
 * Supplies a SchoolRepository that RepositoryModule builds from a FirebaseFirestore. The factory
 * holds only the store provider, and each get() resolves it and goes through the static method.
 * That method null-checks the module's result, so a null repository never reaches callers.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.SchoolRepository;

public final class RepositoryModule_ProvideSchoolRepositoryFactory implements Factory<SchoolRepository> {
  private final Provider<FirebaseFirestore> storeProvider;

  public RepositoryModule_ProvideSchoolRepositoryFactory(
      Provider<FirebaseFirestore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  /**
   * No caching happens here; each call queries the provider and the module again.
   */
  @Override
  public SchoolRepository get() {
    return provideSchoolRepository(storeProvider.get());
  }

  public static RepositoryModule_ProvideSchoolRepositoryFactory create(
      Provider<FirebaseFirestore> storeProvider) {
    return new RepositoryModule_ProvideSchoolRepositoryFactory(storeProvider);
  }

  public static SchoolRepository provideSchoolRepository(FirebaseFirestore store) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideSchoolRepository(store));
  }
}
