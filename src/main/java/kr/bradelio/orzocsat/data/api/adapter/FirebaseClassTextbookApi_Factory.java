/*
 * Constructs FirebaseClassTextbookApi objects from a FirebaseFunctions provider that the factory
 * keeps for later calls.
 */
package kr.bradelio.orzocsat.data.api.adapter;

import com.google.firebase.functions.FirebaseFunctions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseClassTextbookApi_Factory implements Factory<FirebaseClassTextbookApi> {
  private final Provider<FirebaseFunctions> functionsProvider;

  public FirebaseClassTextbookApi_Factory(Provider<FirebaseFunctions> functionsProvider) {
    this.functionsProvider = functionsProvider;
  }

  /**
   * Each call resolves the provider once and constructs a new FirebaseClassTextbookApi, so two
   * calls return two separate objects.
   */
  @Override
  public FirebaseClassTextbookApi get() {
    return newInstance(functionsProvider.get());
  }

  /**
   * Wraps the provider only. Nothing is fetched until get runs, so an unresolved dependency only
   * fails at that point.
   */
  public static FirebaseClassTextbookApi_Factory create(
      Provider<FirebaseFunctions> functionsProvider) {
    return new FirebaseClassTextbookApi_Factory(functionsProvider);
  }

  public static FirebaseClassTextbookApi newInstance(FirebaseFunctions functions) {
    return new FirebaseClassTextbookApi(functions);
  }
}
