/*
 * Produces FirebaseClassMockExamApi objects, taking the FirebaseFunctions for each one from a
 * provider that create stores.
 */
package kr.bradelio.orzocsat.data.api.adapter;

import com.google.firebase.functions.FirebaseFunctions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseClassMockExamApi_Factory implements Factory<FirebaseClassMockExamApi> {
  private final Provider<FirebaseFunctions> functionsProvider;

  public FirebaseClassMockExamApi_Factory(Provider<FirebaseFunctions> functionsProvider) {
    this.functionsProvider = functionsProvider;
  }

  /**
   * Fetches FirebaseFunctions when called, not when the factory is built, and returns a new
   * FirebaseClassMockExamApi on every call.
   */
  @Override
  public FirebaseClassMockExamApi get() {
    return newInstance(functionsProvider.get());
  }

  public static FirebaseClassMockExamApi_Factory create(
      Provider<FirebaseFunctions> functionsProvider) {
    return new FirebaseClassMockExamApi_Factory(functionsProvider);
  }

  /**
   * Uses the given FirebaseFunctions directly. This lets a caller that already has one build the
   * api without a provider.
   */
  public static FirebaseClassMockExamApi newInstance(FirebaseFunctions functions) {
    return new FirebaseClassMockExamApi(functions);
  }
}
