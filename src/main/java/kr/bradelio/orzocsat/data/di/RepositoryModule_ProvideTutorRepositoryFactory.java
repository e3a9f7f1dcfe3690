/*
 * Supplies a TutorRepository that RepositoryModule builds from a FirebaseFirestore. The
 * daily-course factories take a TutorRepository as input, but this class does not link to them. It
 * only resolves its store provider in get() and null-checks the module's result.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.TutorRepository;

public final class RepositoryModule_ProvideTutorRepositoryFactory implements Factory<TutorRepository> {
  private final Provider<FirebaseFirestore> storeProvider;

  public RepositoryModule_ProvideTutorRepositoryFactory(Provider<FirebaseFirestore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public TutorRepository get() {
    return provideTutorRepository(storeProvider.get());
  }

  public static RepositoryModule_ProvideTutorRepositoryFactory create(
      Provider<FirebaseFirestore> storeProvider) {
    return new RepositoryModule_ProvideTutorRepositoryFactory(storeProvider);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static TutorRepository provideTutorRepository(FirebaseFirestore store) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideTutorRepository(store));
  }
}
