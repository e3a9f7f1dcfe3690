/*
 * Creates FirebaseMaterialApi objects, taking the FirebaseFunctions for each one from a stored
 * provider.
 */
package kr.bradelio.orzocsat.data.api.adapter;

import com.google.firebase.functions.FirebaseFunctions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseMaterialApi_Factory implements Factory<FirebaseMaterialApi> {
  private final Provider<FirebaseFunctions> functionsProvider;

  public FirebaseMaterialApi_Factory(Provider<FirebaseFunctions> functionsProvider) {
    this.functionsProvider = functionsProvider;
  }

  /**
   * The provider is resolved here on each call, not at construction, and every call returns a new
   * FirebaseMaterialApi.
   */
  @Override
  public FirebaseMaterialApi get() {
    return newInstance(functionsProvider.get());
  }

  public static FirebaseMaterialApi_Factory create(Provider<FirebaseFunctions> functionsProvider) {
    return new FirebaseMaterialApi_Factory(functionsProvider);
  }

  /**
   * Skips the provider and passes the given FirebaseFunctions straight to the FirebaseMaterialApi
   * constructor.
   */
  public static FirebaseMaterialApi newInstance(FirebaseFunctions functions) {
    return new FirebaseMaterialApi(functions);
  }
}
