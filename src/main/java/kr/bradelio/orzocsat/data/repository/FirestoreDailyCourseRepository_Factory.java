/*
 * Builds FirestoreDailyCourseRepository objects from a FirebaseFirestore and a TutorRepository,
 * each resolved from its own provider inside get(). TutorRepository is a domain type, so which
 * implementation arrives depends only on the provider passed to create.
 */
package kr.bradelio.orzocsat.data.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.TutorRepository;

public final class FirestoreDailyCourseRepository_Factory implements Factory<FirestoreDailyCourseRepository> {
  private final Provider<FirebaseFirestore> storeProvider;

  private final Provider<TutorRepository> tutorRepositoryProvider;

  public FirestoreDailyCourseRepository_Factory(Provider<FirebaseFirestore> storeProvider,
      Provider<TutorRepository> tutorRepositoryProvider) {
    this.storeProvider = storeProvider;
    this.tutorRepositoryProvider = tutorRepositoryProvider;
  }

  @Override
  public FirestoreDailyCourseRepository get() {
    // Both dependencies are resolved on every call, and a new repository is constructed each time.
    return newInstance(storeProvider.get(), tutorRepositoryProvider.get());
  }

  public static FirestoreDailyCourseRepository_Factory create(
      Provider<FirebaseFirestore> storeProvider, Provider<TutorRepository> tutorRepositoryProvider) {
    return new FirestoreDailyCourseRepository_Factory(storeProvider, tutorRepositoryProvider);
  }

  public static FirestoreDailyCourseRepository newInstance(FirebaseFirestore store,
      TutorRepository tutorRepository) {
    // The arguments go to the constructor in the same store-then-tutor order as the constructor
    // parameters.
    return new FirestoreDailyCourseRepository(store, tutorRepository);
  }
}
