/*
 * Creates ClassStudyLogManager from FirebaseFirestore and FirebaseAuth. Both Providers are stored
 * by the constructor and resolved in get(). The objects are then handed to AppModule.INSTANCE, and
 * the result must not be null.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.util.manager.ClassStudyLogManager;

public final class AppModule_ProvideClassStudyLogManagerFactory implements Factory<ClassStudyLogManager> {
  /**
   * Firestore Provider, passed as the first module argument ahead of auth.
   */
  private final Provider<FirebaseFirestore> storeProvider;

  private final Provider<FirebaseAuth> authProvider;

  public AppModule_ProvideClassStudyLogManagerFactory(Provider<FirebaseFirestore> storeProvider,
      Provider<FirebaseAuth> authProvider) {
    this.storeProvider = storeProvider;
    this.authProvider = authProvider;
  }

  @Override
  public ClassStudyLogManager get() {
    // Firestore is resolved before auth, and both are resolved again on every call because this
    // factory keeps no result.
    return provideClassStudyLogManager(storeProvider.get(), authProvider.get());
  }

  public static AppModule_ProvideClassStudyLogManagerFactory create(
      Provider<FirebaseFirestore> storeProvider, Provider<FirebaseAuth> authProvider) {
    return new AppModule_ProvideClassStudyLogManagerFactory(storeProvider, authProvider);
  }

  /**
   * If AppModule returns null, NullPointerException is thrown here, so injection fails immediately
   * rather than handing out a null manager.
   */
  public static ClassStudyLogManager provideClassStudyLogManager(FirebaseFirestore store,
      FirebaseAuth auth) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideClassStudyLogManager(store, auth));
  }
}
