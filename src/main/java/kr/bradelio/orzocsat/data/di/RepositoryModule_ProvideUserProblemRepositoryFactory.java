/*
 * Supplies a UserProblemRepository that depends on another repository as well as on Firebase:
 * get() resolves a FirebaseAuth, a FirebaseFirestore and a UserExamPaperRepository, in that order,
 * and passes all three to RepositoryModule.INSTANCE. The exam-paper dependency arrives through its
 * own provider, so this factory relies on that binding being present in the graph. Nothing is
 * cached; every get() call resolves all three providers and calls the module again.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.UserExamPaperRepository;
import kr.bradelio.orzocsat.domain.repository.UserProblemRepository;

public final class RepositoryModule_ProvideUserProblemRepositoryFactory implements Factory<UserProblemRepository> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<FirebaseFirestore> storeProvider;

  /**
   * Source of the UserExamPaperRepository handed to the module; it is read once per get() call.
   */
  private final Provider<UserExamPaperRepository> userExamPaperRepositoryProvider;

  public RepositoryModule_ProvideUserProblemRepositoryFactory(Provider<FirebaseAuth> authProvider,
      Provider<FirebaseFirestore> storeProvider,
      Provider<UserExamPaperRepository> userExamPaperRepositoryProvider) {
    this.authProvider = authProvider;
    this.storeProvider = storeProvider;
    this.userExamPaperRepositoryProvider = userExamPaperRepositoryProvider;
  }

  @Override
  public UserProblemRepository get() {
    return provideUserProblemRepository(authProvider.get(), storeProvider.get(), userExamPaperRepositoryProvider.get());
  }

  public static RepositoryModule_ProvideUserProblemRepositoryFactory create(
      Provider<FirebaseAuth> authProvider, Provider<FirebaseFirestore> storeProvider,
      Provider<UserExamPaperRepository> userExamPaperRepositoryProvider) {
    return new RepositoryModule_ProvideUserProblemRepositoryFactory(authProvider, storeProvider, userExamPaperRepositoryProvider);
  }

  public static UserProblemRepository provideUserProblemRepository(FirebaseAuth auth,
      FirebaseFirestore store, UserExamPaperRepository userExamPaperRepository) {
    // A null from the module causes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideUserProblemRepository(auth, store, userExamPaperRepository));
  }
}
