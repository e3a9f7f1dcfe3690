/*
 * Creates FirebaseClassMaterialApi objects, passing each one a FirebaseFunctions taken from the
 * stored provider.
 */
package kr.bradelio.orzocsat.data.api.adapter;

import com.google.firebase.functions.FirebaseFunctions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseClassMaterialApi_Factory implements Factory<FirebaseClassMaterialApi> {
  private final Provider<FirebaseFunctions> functionsProvider;

  public FirebaseClassMaterialApi_Factory(Provider<FirebaseFunctions> functionsProvider) {
    this.functionsProvider = functionsProvider;
  }

  /**
   * Each call fetches FirebaseFunctions again and wraps it in a new FirebaseClassMaterialApi.
   * Repeated calls never return the same object.
   */
  @Override
  public FirebaseClassMaterialApi get() {
    return newInstance(functionsProvider.get());
  }

  public static FirebaseClassMaterialApi_Factory create(
      Provider<FirebaseFunctions> functionsProvider) {
    return new FirebaseClassMaterialApi_Factory(functionsProvider);
  }

  /**
   * Skips the provider, for callers that already hold a FirebaseFunctions. For example, get calls
   * this method with the value the provider returns.
   */
  public static FirebaseClassMaterialApi newInstance(FirebaseFunctions functions) {
    return new FirebaseClassMaterialApi(functions);
  }
}
