/*
 * Builds FirestoreArticleRepository objects by resolving a FirebaseFirestore and a
 * FirebaseCrashlytics from their providers and passing them straight to the repository
 * constructor. The providers are only stored until get() runs, and newInstance lets callers build
 * a repository from ready objects.
 */
package kr.bradelio.orzocsat.data.repository;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreArticleRepository_Factory implements Factory<FirestoreArticleRepository> {
  private final Provider<FirebaseFirestore> storeProvider;

  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  public FirestoreArticleRepository_Factory(Provider<FirebaseFirestore> storeProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider) {
    this.storeProvider = storeProvider;
    this.crashlyticsProvider = crashlyticsProvider;
  }

  @Override
  public FirestoreArticleRepository get() {
    // Every call constructs a new repository, so sharing one instance has to come from how this
    // factory is used.
    return newInstance(storeProvider.get(), crashlyticsProvider.get());
  }

  public static FirestoreArticleRepository_Factory create(Provider<FirebaseFirestore> storeProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider) {
    return new FirestoreArticleRepository_Factory(storeProvider, crashlyticsProvider);
  }

  public static FirestoreArticleRepository newInstance(FirebaseFirestore store,
      FirebaseCrashlytics crashlytics) {
    // No null check is needed here because a constructor call can't return null, unlike the
    // module-based providers.
    return new FirestoreArticleRepository(store, crashlytics);
  }
}
