/*
 * Supplies MyPDFSectionFilterUseCase instances backed by Android SharedPreferences, which a
 * Provider yields on each get() call and which go straight into the use case's constructor.
 */
package kr.bradelio.orzocsat.usecase;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyPDFSectionFilterUseCase_Factory implements Factory<MyPDFSectionFilterUseCase> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public MyPDFSectionFilterUseCase_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public MyPDFSectionFilterUseCase get() {
    // Nothing is cached here, so two calls give two separate use cases.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static MyPDFSectionFilterUseCase_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new MyPDFSectionFilterUseCase_Factory(sharedPreferencesProvider);
  }

  /**
   * Static path for callers that already hold the SharedPreferences object; get() routes through
   * it too.
   */
  public static MyPDFSectionFilterUseCase newInstance(SharedPreferences sharedPreferences) {
    return new MyPDFSectionFilterUseCase(sharedPreferences);
  }
}
