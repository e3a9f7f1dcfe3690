/*
 * Builds FirestoreUserDailyCourseRepository objects from three providers: FirebaseAuth,
 * FirebaseFirestore and a TutorRepository. get() reads all three and forwards them to newInstance,
 * which calls the constructor. The third dependency is typed as the domain TutorRepository
 * interface, so whichever implementation the provider hands back is what the daily course
 * repository receives.
 */
package kr.bradelio.orzocsat.data.repository;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.TutorRepository;

public final class FirestoreUserDailyCourseRepository_Factory implements Factory<FirestoreUserDailyCourseRepository> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<FirebaseFirestore> storeProvider;

  /**
   * Declared against the interface, not a concrete class, so this factory does not fix which tutor
   * repository implementation is used.
   */
  private final Provider<TutorRepository> tutorRepositoryProvider;

  public FirestoreUserDailyCourseRepository_Factory(Provider<FirebaseAuth> authProvider,
      Provider<FirebaseFirestore> storeProvider,
      Provider<TutorRepository> tutorRepositoryProvider) {
    // The three providers are stored unchecked; a null one fails only when get() calls it.
    this.authProvider = authProvider;
    this.storeProvider = storeProvider;
    this.tutorRepositoryProvider = tutorRepositoryProvider;
  }

  @Override
  public FirestoreUserDailyCourseRepository get() {
    // Providers are read left to right (auth, then store, then tutor repository), and a new
    // repository is constructed on each call.
    return newInstance(authProvider.get(), storeProvider.get(), tutorRepositoryProvider.get());
  }

  public static FirestoreUserDailyCourseRepository_Factory create(
      Provider<FirebaseAuth> authProvider, Provider<FirebaseFirestore> storeProvider,
      Provider<TutorRepository> tutorRepositoryProvider) {
    return new FirestoreUserDailyCourseRepository_Factory(authProvider, storeProvider, tutorRepositoryProvider);
  }

  public static FirestoreUserDailyCourseRepository newInstance(FirebaseAuth auth,
      FirebaseFirestore store, TutorRepository tutorRepository) {
    return new FirestoreUserDailyCourseRepository(auth, store, tutorRepository);
  }
}
