/*
 * Creates FirestoreBannerRepository objects from a FirebaseFirestore that is fetched from its
 * provider when get() runs and then passed to the constructor.
 */
package kr.bradelio.orzocsat.data.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreBannerRepository_Factory implements Factory<FirestoreBannerRepository> {
  private final Provider<FirebaseFirestore> storeProvider;

  public FirestoreBannerRepository_Factory(Provider<FirebaseFirestore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public FirestoreBannerRepository get() {
    // A new repository is constructed on every call, and the store provider is asked again each
    // time.
    return newInstance(storeProvider.get());
  }

  public static FirestoreBannerRepository_Factory create(Provider<FirebaseFirestore> storeProvider) {
    return new FirestoreBannerRepository_Factory(storeProvider);
  }

  public static FirestoreBannerRepository newInstance(FirebaseFirestore store) {
    return new FirestoreBannerRepository(store);
  }
}
