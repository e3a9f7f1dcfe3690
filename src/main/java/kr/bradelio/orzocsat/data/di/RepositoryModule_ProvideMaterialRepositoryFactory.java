/*
 * Supplies an ORZOMaterialRepository that RepositoryModule builds from a FirebaseFirestoreHelper
 * taken from one provider. Each get() resolves the provider and calls the static method. That
 * method throws NullPointerException if the module returns null, instead of letting null into the
 * graph.
 */
package kr.bradelio.orzocsat.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.ORZOMaterialRepository;
import kr.bradelio.orzocsat.util.FirebaseFirestoreHelper;

public final class RepositoryModule_ProvideMaterialRepositoryFactory implements Factory<ORZOMaterialRepository> {
  private final Provider<FirebaseFirestoreHelper> storeProvider;

  public RepositoryModule_ProvideMaterialRepositoryFactory(
      Provider<FirebaseFirestoreHelper> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public ORZOMaterialRepository get() {
    return provideMaterialRepository(storeProvider.get());
  }

  public static RepositoryModule_ProvideMaterialRepositoryFactory create(
      Provider<FirebaseFirestoreHelper> storeProvider) {
    return new RepositoryModule_ProvideMaterialRepositoryFactory(storeProvider);
  }

  /**
   * Callers that already hold a helper can call this directly and skip the provider.
   */
  public static ORZOMaterialRepository provideMaterialRepository(FirebaseFirestoreHelper store) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideMaterialRepository(store));
  }
}
