/*
 * Builds FirestoreQuestionRepository objects by taking a FirebaseFirestore and a
 * FirebaseCrashlytics from their providers and passing both to the repository constructor. The
 * providers are only stored at construction and are resolved inside get().
 */
package kr.bradelio.orzocsat.data.repository;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreQuestionRepository_Factory implements Factory<FirestoreQuestionRepository> {
  private final Provider<FirebaseFirestore> storeProvider;

  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  public FirestoreQuestionRepository_Factory(Provider<FirebaseFirestore> storeProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider) {
    this.storeProvider = storeProvider;
    this.crashlyticsProvider = crashlyticsProvider;
  }

  @Override
  public FirestoreQuestionRepository get() {
    // Each call asks both providers again and constructs a new repository, so this class never
    // shares one.
    return newInstance(storeProvider.get(), crashlyticsProvider.get());
  }

  public static FirestoreQuestionRepository_Factory create(
      Provider<FirebaseFirestore> storeProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider) {
    return new FirestoreQuestionRepository_Factory(storeProvider, crashlyticsProvider);
  }

  public static FirestoreQuestionRepository newInstance(FirebaseFirestore store,
      FirebaseCrashlytics crashlytics) {
    // The repository is constructed directly, with no null check.
    return new FirestoreQuestionRepository(store, crashlytics);
  }
}
