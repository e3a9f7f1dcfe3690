/*
 * Builds FirestoreOpeningPopupRepository objects from a FirebaseFirestore and an Android
 * SharedPreferences, each resolved from its provider inside get(). Which preferences file the
 * repository sees depends entirely on the SharedPreferences provider passed to create.
 */
package kr.bradelio.orzocsat.data.repository;

import android.content.SharedPreferences;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreOpeningPopupRepository_Factory implements Factory<FirestoreOpeningPopupRepository> {
  private final Provider<FirebaseFirestore> storeProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public FirestoreOpeningPopupRepository_Factory(Provider<FirebaseFirestore> storeProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.storeProvider = storeProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public FirestoreOpeningPopupRepository get() {
    // Both providers are read on every call, so each new repository receives whatever those
    // providers return at that moment.
    return newInstance(storeProvider.get(), sharedPreferencesProvider.get());
  }

  public static FirestoreOpeningPopupRepository_Factory create(
      Provider<FirebaseFirestore> storeProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new FirestoreOpeningPopupRepository_Factory(storeProvider, sharedPreferencesProvider);
  }

  public static FirestoreOpeningPopupRepository newInstance(FirebaseFirestore store,
      SharedPreferences sharedPreferences) {
    // The store and the preferences are passed to the constructor in the same order as its
    // parameters.
    return new FirestoreOpeningPopupRepository(store, sharedPreferences);
  }
}
