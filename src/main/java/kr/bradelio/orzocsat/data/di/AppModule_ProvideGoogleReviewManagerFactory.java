/*
 * Builds GoogleReviewManager from SharedPreferences. The constructor stores the preferences
 * Provider, get() resolves it, and AppModule.INSTANCE creates the manager. The static provider
 * throws NullPointerException if that result is null.
 */
package kr.bradelio.orzocsat.data.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.util.manager.GoogleReviewManager;

public final class AppModule_ProvideGoogleReviewManagerFactory implements Factory<GoogleReviewManager> {
  private final Provider<SharedPreferences> preferencesProvider;

  public AppModule_ProvideGoogleReviewManagerFactory(
      Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public GoogleReviewManager get() {
    // Preferences are resolved per call, and no manager is cached, so repeated get() calls ask the
    // module again.
    return provideGoogleReviewManager(preferencesProvider.get());
  }

  public static AppModule_ProvideGoogleReviewManagerFactory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new AppModule_ProvideGoogleReviewManagerFactory(preferencesProvider);
  }

  /**
   * Static variant for callers holding SharedPreferences; its result matches what get() returns
   * for the same input.
   */
  public static GoogleReviewManager provideGoogleReviewManager(SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGoogleReviewManager(preferences));
  }
}
