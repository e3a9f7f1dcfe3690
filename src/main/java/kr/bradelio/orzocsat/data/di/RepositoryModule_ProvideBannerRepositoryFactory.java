/*
 * Gives Dagger a BannerRepository that RepositoryModule.INSTANCE builds from the FirebaseFirestore
 * returned by the single provider.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.BannerRepository;

public final class RepositoryModule_ProvideBannerRepositoryFactory implements Factory<BannerRepository> {
  private final Provider<FirebaseFirestore> storeProvider;

  public RepositoryModule_ProvideBannerRepositoryFactory(Provider<FirebaseFirestore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public BannerRepository get() {
    // The store is resolved only here, at call time, and passed straight to the static provider
    // method.
    return provideBannerRepository(storeProvider.get());
  }

  public static RepositoryModule_ProvideBannerRepositoryFactory create(
      Provider<FirebaseFirestore> storeProvider) {
    return new RepositoryModule_ProvideBannerRepositoryFactory(storeProvider);
  }

  public static BannerRepository provideBannerRepository(FirebaseFirestore store) {
    // Throws NullPointerException when the module returns null, so callers always get a repository
    // object.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideBannerRepository(store));
  }
}
