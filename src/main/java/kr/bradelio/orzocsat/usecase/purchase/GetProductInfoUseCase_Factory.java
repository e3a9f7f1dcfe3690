/*
 * Assembles GetProductInfoUseCase objects from two injected dependencies, FirebaseFunctions and
 * SharedPreferences. Both providers are stored at construction and resolved together on every
 * get(), after which newInstance passes them to the use case constructor. create and newInstance
 * mirror the constructor signatures as static entry points.
 */
package kr.bradelio.orzocsat.usecase.purchase;

import android.content.SharedPreferences;

import com.google.firebase.functions.FirebaseFunctions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProductInfoUseCase_Factory implements Factory<GetProductInfoUseCase> {
  private final Provider<FirebaseFunctions> functionsProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public GetProductInfoUseCase_Factory(Provider<FirebaseFunctions> functionsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.functionsProvider = functionsProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public GetProductInfoUseCase get() {
    // Argument order matters: functions first, then shared preferences, matching the use case
    // constructor.
    return newInstance(functionsProvider.get(), sharedPreferencesProvider.get());
  }

  public static GetProductInfoUseCase_Factory create(
      Provider<FirebaseFunctions> functionsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new GetProductInfoUseCase_Factory(functionsProvider, sharedPreferencesProvider);
  }

  public static GetProductInfoUseCase newInstance(FirebaseFunctions functions,
      SharedPreferences sharedPreferences) {
    return new GetProductInfoUseCase(functions, sharedPreferences);
  }
}
