/*
 * Provides a UserExamPaperRepository by resolving a FirebaseAuth and a FirebaseFirestore and
 * passing them to RepositoryModule.INSTANCE. Unlike the class-material, mock-exam and textbook
 * factories, parameters here run auth first, then store, across the constructor, create() and the
 * static method. Each get() reads both providers afresh and keeps nothing between calls, and a
 * null from the module ends in a NullPointerException.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.UserExamPaperRepository;

public final class RepositoryModule_ProvideUserExamPaperRepositoryFactory implements Factory<UserExamPaperRepository> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<FirebaseFirestore> storeProvider;

  public RepositoryModule_ProvideUserExamPaperRepositoryFactory(Provider<FirebaseAuth> authProvider,
      Provider<FirebaseFirestore> storeProvider) {
    this.authProvider = authProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public UserExamPaperRepository get() {
    // The auth provider is resolved before the Firestore provider, matching the module's parameter
    // order.
    return provideUserExamPaperRepository(authProvider.get(), storeProvider.get());
  }

  public static RepositoryModule_ProvideUserExamPaperRepositoryFactory create(
      Provider<FirebaseAuth> authProvider, Provider<FirebaseFirestore> storeProvider) {
    return new RepositoryModule_ProvideUserExamPaperRepositoryFactory(authProvider, storeProvider);
  }

  public static UserExamPaperRepository provideUserExamPaperRepository(FirebaseAuth auth,
      FirebaseFirestore store) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideUserExamPaperRepository(auth, store));
  }
}
