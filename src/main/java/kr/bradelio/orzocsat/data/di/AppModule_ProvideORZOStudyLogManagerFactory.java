/*
 * Builds an ORZOStudyLogManager for Dagger from a FirebaseFirestoreHelper and a FirebaseAuth, each
 * taken from its own injected provider, and hands both to AppModule.INSTANCE. get() reads fresh
 * values from the providers on every call. The public static provideORZOStudyLogManager does the
 * actual module call, so it can also be used without a factory object.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.util.FirebaseFirestoreHelper;
import kr.bradelio.orzocsat.util.manager.ORZOStudyLogManager;

public final class AppModule_ProvideORZOStudyLogManagerFactory implements Factory<ORZOStudyLogManager> {
  private final Provider<FirebaseFirestoreHelper> storeProvider;

  private final Provider<FirebaseAuth> authProvider;

  public AppModule_ProvideORZOStudyLogManagerFactory(
      Provider<FirebaseFirestoreHelper> storeProvider, Provider<FirebaseAuth> authProvider) {
    this.storeProvider = storeProvider;
    this.authProvider = authProvider;
  }

  @Override
  public ORZOStudyLogManager get() {
    // Java evaluates arguments left to right, so the store provider is queried before the auth
    // provider.
    return provideORZOStudyLogManager(storeProvider.get(), authProvider.get());
  }

  public static AppModule_ProvideORZOStudyLogManagerFactory create(
      Provider<FirebaseFirestoreHelper> storeProvider, Provider<FirebaseAuth> authProvider) {
    return new AppModule_ProvideORZOStudyLogManagerFactory(storeProvider, authProvider);
  }

  public static ORZOStudyLogManager provideORZOStudyLogManager(FirebaseFirestoreHelper store,
      FirebaseAuth auth) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideORZOStudyLogManager(store, auth));
  }
}
