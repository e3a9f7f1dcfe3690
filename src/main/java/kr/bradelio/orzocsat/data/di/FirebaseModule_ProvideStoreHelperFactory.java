/*
 * Wraps a FirebaseFirestore into a FirebaseFirestoreHelper: get() pulls the store from its
 * provider, and FirebaseModule.INSTANCE builds the helper around it.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.util.FirebaseFirestoreHelper;

public final class FirebaseModule_ProvideStoreHelperFactory implements Factory<FirebaseFirestoreHelper> {
  /**
   * Read at each get(), so the store is resolved lazily through the binding that supplies this
   * provider.
   */
  private final Provider<FirebaseFirestore> storeProvider;

  public FirebaseModule_ProvideStoreHelperFactory(Provider<FirebaseFirestore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public FirebaseFirestoreHelper get() {
    return provideStoreHelper(storeProvider.get());
  }

  public static FirebaseModule_ProvideStoreHelperFactory create(
      Provider<FirebaseFirestore> storeProvider) {
    return new FirebaseModule_ProvideStoreHelperFactory(storeProvider);
  }

  public static FirebaseFirestoreHelper provideStoreHelper(FirebaseFirestore store) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(FirebaseModule.INSTANCE.provideStoreHelper(store));
  }
}
