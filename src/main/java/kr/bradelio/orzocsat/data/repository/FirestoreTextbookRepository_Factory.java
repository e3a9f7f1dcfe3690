/*
 * Creates FirestoreTextbookRepository objects from a FirebaseFirestoreHelper, held under the name
 * storeProvider, and a FirebaseCrashlytics. Both are resolved from their providers when get() runs
 * and are then passed to the repository constructor.
 */
package kr.bradelio.orzocsat.data.repository;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.util.FirebaseFirestoreHelper;

public final class FirestoreTextbookRepository_Factory implements Factory<FirestoreTextbookRepository> {
  private final Provider<FirebaseFirestoreHelper> storeProvider;

  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  public FirestoreTextbookRepository_Factory(Provider<FirebaseFirestoreHelper> storeProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider) {
    this.storeProvider = storeProvider;
    this.crashlyticsProvider = crashlyticsProvider;
  }

  @Override
  public FirestoreTextbookRepository get() {
    // Both providers are read on every call, and each call constructs a new repository.
    return newInstance(storeProvider.get(), crashlyticsProvider.get());
  }

  public static FirestoreTextbookRepository_Factory create(
      Provider<FirebaseFirestoreHelper> storeProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider) {
    return new FirestoreTextbookRepository_Factory(storeProvider, crashlyticsProvider);
  }

  public static FirestoreTextbookRepository newInstance(FirebaseFirestoreHelper store,
      FirebaseCrashlytics crashlytics) {
    // The helper and the crashlytics instance are passed in the constructor's own order, with no
    // null check.
    return new FirestoreTextbookRepository(store, crashlytics);
  }
}
