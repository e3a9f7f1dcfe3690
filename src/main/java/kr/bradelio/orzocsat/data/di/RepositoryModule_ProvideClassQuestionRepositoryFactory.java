/*
 * Produces a QuestionRepository through the module method provideClassQuestionRepository. A
 * FirebaseFirestore and a FirebaseCrashlytics come from the stored providers, and
 * RepositoryModule.INSTANCE combines them. The type returned is the general QuestionRepository,
 * though the module method is named for class questions.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.QuestionRepository;

public final class RepositoryModule_ProvideClassQuestionRepositoryFactory implements Factory<QuestionRepository> {
  private final Provider<FirebaseFirestore> storeProvider;

  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  public RepositoryModule_ProvideClassQuestionRepositoryFactory(
      Provider<FirebaseFirestore> storeProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider) {
    this.storeProvider = storeProvider;
    this.crashlyticsProvider = crashlyticsProvider;
  }

  @Override
  public QuestionRepository get() {
    // The store provider is read first and then crashlytics, following Java's left-to-right
    // argument order.
    return provideClassQuestionRepository(storeProvider.get(), crashlyticsProvider.get());
  }

  public static RepositoryModule_ProvideClassQuestionRepositoryFactory create(
      Provider<FirebaseFirestore> storeProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider) {
    return new RepositoryModule_ProvideClassQuestionRepositoryFactory(storeProvider, crashlyticsProvider);
  }

  public static QuestionRepository provideClassQuestionRepository(FirebaseFirestore store,
      FirebaseCrashlytics crashlytics) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideClassQuestionRepository(store, crashlytics));
  }
}
