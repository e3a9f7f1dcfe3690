/*
 * Builds FirestoreUserProblemRepository objects from three providers: FirebaseAuth,
 * FirebaseFirestore and a UserExamPaperRepository. get() reads each in turn and forwards the
 * values to newInstance, which calls the constructor. Because the third dependency is typed as the
 * domain UserExamPaperRepository interface, the problem repository receives whatever
 * implementation that provider returns, and create() simply wraps all three providers.
 */
package kr.bradelio.orzocsat.data.repository;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.UserExamPaperRepository;

public final class FirestoreUserProblemRepository_Factory implements Factory<FirestoreUserProblemRepository> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<FirebaseFirestore> storeProvider;

  /**
   * Typed as the domain interface, so this factory leaves the choice of exam paper repository
   * implementation to whoever supplies the provider.
   */
  private final Provider<UserExamPaperRepository> userExamPaperRepositoryProvider;

  public FirestoreUserProblemRepository_Factory(Provider<FirebaseAuth> authProvider,
      Provider<FirebaseFirestore> storeProvider,
      Provider<UserExamPaperRepository> userExamPaperRepositoryProvider) {
    // All three providers are stored unchecked; a null one fails only once get() dereferences it.
    this.authProvider = authProvider;
    this.storeProvider = storeProvider;
    this.userExamPaperRepositoryProvider = userExamPaperRepositoryProvider;
  }

  @Override
  public FirestoreUserProblemRepository get() {
    // Providers are queried left to right (auth, store, then exam paper repository), and a new
    // problem repository is constructed on every call.
    return newInstance(authProvider.get(), storeProvider.get(), userExamPaperRepositoryProvider.get());
  }

  public static FirestoreUserProblemRepository_Factory create(
      Provider<FirebaseAuth> authProvider, Provider<FirebaseFirestore> storeProvider,
      Provider<UserExamPaperRepository> userExamPaperRepositoryProvider) {
    return new FirestoreUserProblemRepository_Factory(authProvider, storeProvider, userExamPaperRepositoryProvider);
  }

  public static FirestoreUserProblemRepository newInstance(FirebaseAuth auth,
      FirebaseFirestore store, UserExamPaperRepository userExamPaperRepository) {
    return new FirestoreUserProblemRepository(auth, store, userExamPaperRepository);
  }
}
