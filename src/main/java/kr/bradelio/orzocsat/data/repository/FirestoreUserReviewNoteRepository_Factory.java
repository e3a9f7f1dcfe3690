/*
 * Supplies FirestoreUserReviewNoteRepository objects from a FirebaseAuth provider and a
 * FirebaseFirestore provider. get() reads both and forwards them to newInstance, which runs the
 * constructor; create() builds the factory, and newInstance works directly for callers that
 * already hold the two values.
 */
package kr.bradelio.orzocsat.data.repository;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreUserReviewNoteRepository_Factory implements Factory<FirestoreUserReviewNoteRepository> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<FirebaseFirestore> storeProvider;

  public FirestoreUserReviewNoteRepository_Factory(Provider<FirebaseAuth> authProvider,
      Provider<FirebaseFirestore> storeProvider) {
    // Stored without null checks, so a null provider fails only when get() is called.
    this.authProvider = authProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public FirestoreUserReviewNoteRepository get() {
    // Each call constructs a new repository, with the auth provider queried first.
    return newInstance(authProvider.get(), storeProvider.get());
  }

  public static FirestoreUserReviewNoteRepository_Factory create(
      Provider<FirebaseAuth> authProvider, Provider<FirebaseFirestore> storeProvider) {
    return new FirestoreUserReviewNoteRepository_Factory(authProvider, storeProvider);
  }

  public static FirestoreUserReviewNoteRepository newInstance(FirebaseAuth auth,
      FirebaseFirestore store) {
    return new FirestoreUserReviewNoteRepository(auth, store);
  }
}
