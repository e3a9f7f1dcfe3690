/*
 * Produces FirestoreUserExamPaperRepository objects by taking a FirebaseAuth and a
 * FirebaseFirestore from its providers and passing them to newInstance, which runs the
 * constructor. create() builds a factory from the two providers, and newInstance can be called
 * directly when both values are already available.
 */
package kr.bradelio.orzocsat.data.repository;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreUserExamPaperRepository_Factory implements Factory<FirestoreUserExamPaperRepository> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<FirebaseFirestore> storeProvider;

  public FirestoreUserExamPaperRepository_Factory(Provider<FirebaseAuth> authProvider,
      Provider<FirebaseFirestore> storeProvider) {
    // Stored without checks, so a null provider only fails inside get().
    this.authProvider = authProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public FirestoreUserExamPaperRepository get() {
    // Constructs a new repository per call, reading the auth provider before the store provider.
    return newInstance(authProvider.get(), storeProvider.get());
  }

  public static FirestoreUserExamPaperRepository_Factory create(
      Provider<FirebaseAuth> authProvider, Provider<FirebaseFirestore> storeProvider) {
    return new FirestoreUserExamPaperRepository_Factory(authProvider, storeProvider);
  }

  public static FirestoreUserExamPaperRepository newInstance(FirebaseAuth auth,
      FirebaseFirestore store) {
    return new FirestoreUserExamPaperRepository(auth, store);
  }
}
