/*
 * Supplies an OpeningPopupRepository that RepositoryModule builds from a FirebaseFirestore and
 * SharedPreferences. The two providers are kept until get() runs, then resolved store first. The
 * values pass through the static method, which throws NullPointerException on a null module
 * result.
 */
package kr.bradelio.orzocsat.data.di;

import android.content.SharedPreferences;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.OpeningPopupRepository;

public final class RepositoryModule_ProvideOpeningPopupRepositoryFactory implements Factory<OpeningPopupRepository> {
  private final Provider<FirebaseFirestore> storeProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public RepositoryModule_ProvideOpeningPopupRepositoryFactory(
      Provider<FirebaseFirestore> storeProvider, Provider<SharedPreferences> preferencesProvider) {
    this.storeProvider = storeProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public OpeningPopupRepository get() {
    return provideOpeningPopupRepository(storeProvider.get(), preferencesProvider.get());
  }

  public static RepositoryModule_ProvideOpeningPopupRepositoryFactory create(
      Provider<FirebaseFirestore> storeProvider, Provider<SharedPreferences> preferencesProvider) {
    return new RepositoryModule_ProvideOpeningPopupRepositoryFactory(storeProvider, preferencesProvider);
  }

  /**
   * The preferences arrive under the name sharedPref. This static path skips the providers
   * entirely, for callers that already hold both objects.
   */
  public static OpeningPopupRepository provideOpeningPopupRepository(FirebaseFirestore store,
      SharedPreferences sharedPref) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideOpeningPopupRepository(store, sharedPref));
  }
}
