/*
 * Builds ORZODrawingConfigurationFactory objects from SharedPreferences as a Dagger Factory. The
 * public constructor and create only capture the provider, so no SharedPreferences is fetched
 * until get is called. get then pulls one from the provider and hands it to newInstance, which
 * runs the constructor.
 */
package kr.bradelio.orzocsat.viewer.component.drawing;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ORZODrawingConfigurationFactory_Factory implements Factory<ORZODrawingConfigurationFactory> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ORZODrawingConfigurationFactory_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ORZODrawingConfigurationFactory get() {
    // No caching here: every get call goes through newInstance and so constructs a new factory
    // object.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static ORZODrawingConfigurationFactory_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ORZODrawingConfigurationFactory_Factory(sharedPreferencesProvider);
  }

  public static ORZODrawingConfigurationFactory newInstance(SharedPreferences sharedPreferences) {
    return new ORZODrawingConfigurationFactory(sharedPreferences);
  }
}
