/*
 * Supplies a CollectionMetadataRepository by passing the FirebaseFirestore from its one provider
 * to RepositoryModule.INSTANCE. The factory stores only that provider, and get() resolves it at
 * call time.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.CollectionMetadataRepository;

public final class RepositoryModule_CollectionMetadataRepositoryFactory implements Factory<CollectionMetadataRepository> {
  private final Provider<FirebaseFirestore> storeProvider;

  public RepositoryModule_CollectionMetadataRepositoryFactory(
      Provider<FirebaseFirestore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public CollectionMetadataRepository get() {
    // Nothing is cached: every get() queries the provider and calls the module again.
    return collectionMetadataRepository(storeProvider.get());
  }

  public static RepositoryModule_CollectionMetadataRepositoryFactory create(
      Provider<FirebaseFirestore> storeProvider) {
    return new RepositoryModule_CollectionMetadataRepositoryFactory(storeProvider);
  }

  /**
   * Usable without a factory object; a null repository from the module throws NullPointerException
   * here.
   */
  public static CollectionMetadataRepository collectionMetadataRepository(
      FirebaseFirestore store) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.collectionMetadataRepository(store));
  }
}
