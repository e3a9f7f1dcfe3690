/*
 * Creates an ArticleRepository from a FirebaseFirestore and a FirebaseCrashlytics, both read from
 * stored providers inside get() and handed to RepositoryModule.INSTANCE in that order. The two
 * providers are fixed at construction, through create() or the constructor, and are never
 * replaced.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.ArticleRepository;

public final class RepositoryModule_ProvideArticleRepositoryFactory implements Factory<ArticleRepository> {
  private final Provider<FirebaseFirestore> storeProvider;

  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  public RepositoryModule_ProvideArticleRepositoryFactory(
      Provider<FirebaseFirestore> storeProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider) {
    this.storeProvider = storeProvider;
    this.crashlyticsProvider = crashlyticsProvider;
  }

  @Override
  public ArticleRepository get() {
    // Arguments run left to right, so the store is resolved before crashlytics on each call.
    return provideArticleRepository(storeProvider.get(), crashlyticsProvider.get());
  }

  public static RepositoryModule_ProvideArticleRepositoryFactory create(
      Provider<FirebaseFirestore> storeProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider) {
    return new RepositoryModule_ProvideArticleRepositoryFactory(storeProvider, crashlyticsProvider);
  }

  public static ArticleRepository provideArticleRepository(FirebaseFirestore store,
      FirebaseCrashlytics crashlytics) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideArticleRepository(store, crashlytics));
  }
}
