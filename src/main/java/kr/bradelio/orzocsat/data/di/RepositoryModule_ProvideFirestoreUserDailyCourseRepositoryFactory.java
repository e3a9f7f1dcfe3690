/*
 * Supplies a UserDailyCourseRepository to Dagger; it is the one factory here that combines a
 * Firestore store, FirebaseAuth and a TutorRepository. The three providers are held from
 * construction and queried only when get() runs. Their values go, in that order, to
 * RepositoryModule through the static method, whose null check turns a null module result into a
 * NullPointerException.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.TutorRepository;
import kr.bradelio.orzocsat.domain.repository.UserDailyCourseRepository;

public final class RepositoryModule_ProvideFirestoreUserDailyCourseRepositoryFactory implements Factory<UserDailyCourseRepository> {
  private final Provider<FirebaseFirestore> storeProvider;

  private final Provider<FirebaseAuth> authProvider;

  private final Provider<TutorRepository> tutorRepositoryProvider;

  public RepositoryModule_ProvideFirestoreUserDailyCourseRepositoryFactory(
      Provider<FirebaseFirestore> storeProvider, Provider<FirebaseAuth> authProvider,
      Provider<TutorRepository> tutorRepositoryProvider) {
    this.storeProvider = storeProvider;
    this.authProvider = authProvider;
    this.tutorRepositoryProvider = tutorRepositoryProvider;
  }

  /**
   * Store, auth and tutor repository are each fetched once per call, in that order. A failure in
   * an earlier provider skips the later ones and the module call.
   */
  @Override
  public UserDailyCourseRepository get() {
    return provideFirestoreUserDailyCourseRepository(storeProvider.get(), authProvider.get(), tutorRepositoryProvider.get());
  }

  public static RepositoryModule_ProvideFirestoreUserDailyCourseRepositoryFactory create(
      Provider<FirebaseFirestore> storeProvider, Provider<FirebaseAuth> authProvider,
      Provider<TutorRepository> tutorRepositoryProvider) {
    return new RepositoryModule_ProvideFirestoreUserDailyCourseRepositoryFactory(storeProvider, authProvider, tutorRepositoryProvider);
  }

  public static UserDailyCourseRepository provideFirestoreUserDailyCourseRepository(
      FirebaseFirestore store, FirebaseAuth auth, TutorRepository tutorRepository) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideFirestoreUserDailyCourseRepository(store, auth, tutorRepository));
  }
}
