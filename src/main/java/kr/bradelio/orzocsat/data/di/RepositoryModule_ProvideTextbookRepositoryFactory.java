/*
 * Supplies a TextbookRepository that RepositoryModule builds from a FirebaseFirestoreHelper and a
 * FirebaseCrashlytics instance. Both are held as providers and resolved only inside get(), helper
 * first. They are then handed to the static method, whose null check turns a null module result
 * into a NullPointerException.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.TextbookRepository;
import kr.bradelio.orzocsat.util.FirebaseFirestoreHelper;

public final class RepositoryModule_ProvideTextbookRepositoryFactory implements Factory<TextbookRepository> {
  private final Provider<FirebaseFirestoreHelper> storeProvider;

  /**
   * Resolved on each get() together with the store. This factory does nothing with it besides
   * passing it to the module.
   */
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  public RepositoryModule_ProvideTextbookRepositoryFactory(
      Provider<FirebaseFirestoreHelper> storeProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider) {
    this.storeProvider = storeProvider;
    this.crashlyticsProvider = crashlyticsProvider;
  }

  @Override
  public TextbookRepository get() {
    return provideTextbookRepository(storeProvider.get(), crashlyticsProvider.get());
  }

  public static RepositoryModule_ProvideTextbookRepositoryFactory create(
      Provider<FirebaseFirestoreHelper> storeProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider) {
    return new RepositoryModule_ProvideTextbookRepositoryFactory(storeProvider, crashlyticsProvider);
  }

  public static TextbookRepository provideTextbookRepository(FirebaseFirestoreHelper store,
      FirebaseCrashlytics crashlytics) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideTextbookRepository(store, crashlytics));
  }
}
