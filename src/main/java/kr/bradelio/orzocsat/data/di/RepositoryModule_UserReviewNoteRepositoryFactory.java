/*
 * Supplies a UserReviewNoteRepository by resolving a FirebaseAuth and a FirebaseFirestore, auth
 * first, and passing them to RepositoryModule.INSTANCE.userReviewNoteRepository. get() reads both
 * providers on each call and holds nothing between calls, so every call reaches the module again.
 * The static method is the shared path for get() and for callers that already hold both instances.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.UserReviewNoteRepository;

public final class RepositoryModule_UserReviewNoteRepositoryFactory implements Factory<UserReviewNoteRepository> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<FirebaseFirestore> storeProvider;

  public RepositoryModule_UserReviewNoteRepositoryFactory(Provider<FirebaseAuth> authProvider,
      Provider<FirebaseFirestore> storeProvider) {
    this.authProvider = authProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public UserReviewNoteRepository get() {
    return userReviewNoteRepository(authProvider.get(), storeProvider.get());
  }

  public static RepositoryModule_UserReviewNoteRepositoryFactory create(
      Provider<FirebaseAuth> authProvider, Provider<FirebaseFirestore> storeProvider) {
    return new RepositoryModule_UserReviewNoteRepositoryFactory(authProvider, storeProvider);
  }

  public static UserReviewNoteRepository userReviewNoteRepository(FirebaseAuth auth,
      FirebaseFirestore store) {
    // A null from the module turns into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.userReviewNoteRepository(auth, store));
  }
}
