/*
 * Supplies a DailyCourseRepository to Dagger by taking a FirebaseFirestore and a TutorRepository
 * from two providers and passing them to RepositoryModule. The get() path and the static path both
 * end in one null-checked call to the module, so the module stays the one place that builds the
 * repository.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.DailyCourseRepository;
import kr.bradelio.orzocsat.domain.repository.TutorRepository;

public final class RepositoryModule_ProvideDailyCourseRepositoryFactory implements Factory<DailyCourseRepository> {
  private final Provider<FirebaseFirestore> storeProvider;

  private final Provider<TutorRepository> tutorRepositoryProvider;

  public RepositoryModule_ProvideDailyCourseRepositoryFactory(
      Provider<FirebaseFirestore> storeProvider, Provider<TutorRepository> tutorRepositoryProvider) {
    this.storeProvider = storeProvider;
    this.tutorRepositoryProvider = tutorRepositoryProvider;
  }

  /**
   * Each call asks both providers again, store first and then the tutor repository, and keeps
   * nothing between calls. If either provider throws, the module is never reached.
   */
  @Override
  public DailyCourseRepository get() {
    return provideDailyCourseRepository(storeProvider.get(), tutorRepositoryProvider.get());
  }

  public static RepositoryModule_ProvideDailyCourseRepositoryFactory create(
      Provider<FirebaseFirestore> storeProvider, Provider<TutorRepository> tutorRepositoryProvider) {
    return new RepositoryModule_ProvideDailyCourseRepositoryFactory(storeProvider, tutorRepositoryProvider);
  }

  public static DailyCourseRepository provideDailyCourseRepository(FirebaseFirestore store,
      TutorRepository tutorRepository) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideDailyCourseRepository(store, tutorRepository));
  }
}
