/*
 * Supplies ORZODrawingConfigurationFactory built from SharedPreferences. get() resolves the
 * preferences Provider and delegates to the static method. The static method asks
 * AppModule.INSTANCE and requires a non-null result.
 */
package kr.bradelio.orzocsat.data.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.viewer.component.drawing.ORZODrawingConfigurationFactory;

public final class AppModule_ProvideDrawingConfigurationFactory implements Factory<ORZODrawingConfigurationFactory> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppModule_ProvideDrawingConfigurationFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ORZODrawingConfigurationFactory get() {
    // SharedPreferences is fetched on each call rather than once in the constructor, so nothing is
    // resolved until a configuration is first needed.
    return provideDrawingConfiguration(sharedPreferencesProvider.get());
  }

  public static AppModule_ProvideDrawingConfigurationFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppModule_ProvideDrawingConfigurationFactory(sharedPreferencesProvider);
  }

  /**
   * Can be called directly with preferences already available; a null module result becomes
   * NullPointerException.
   */
  public static ORZODrawingConfigurationFactory provideDrawingConfiguration(
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDrawingConfiguration(sharedPreferences));
  }
}
