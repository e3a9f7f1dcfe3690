/*
 * Creates FirebaseFeaturedApi objects, each taking a FirebaseFunctions obtained from the provider
 * given to create or the constructor.
 */
package kr.bradelio.orzocsat.data.api.adapter;

import com.google.firebase.functions.FirebaseFunctions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseFeaturedApi_Factory implements Factory<FirebaseFeaturedApi> {
  private final Provider<FirebaseFunctions> functionsProvider;

  public FirebaseFeaturedApi_Factory(Provider<FirebaseFunctions> functionsProvider) {
    this.functionsProvider = functionsProvider;
  }

  /**
   * Resolves FirebaseFunctions on every call and returns a new FirebaseFeaturedApi, so this
   * factory holds no instance of its own.
   */
  @Override
  public FirebaseFeaturedApi get() {
    return newInstance(functionsProvider.get());
  }

  public static FirebaseFeaturedApi_Factory create(Provider<FirebaseFunctions> functionsProvider) {
    return new FirebaseFeaturedApi_Factory(functionsProvider);
  }

  /**
   * Builds the api from a FirebaseFunctions the caller already holds, with no provider involved.
   */
  public static FirebaseFeaturedApi newInstance(FirebaseFunctions functions) {
    return new FirebaseFeaturedApi(functions);
  }
}
