/*
 * Builds FirebaseClassExamPaperApi objects from a FirebaseFunctions provider, so the dependency
 * graph has one place that constructs them.
 */
package kr.bradelio.orzocsat.data.api.adapter;

import com.google.firebase.functions.FirebaseFunctions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseClassExamPaperApi_Factory implements Factory<FirebaseClassExamPaperApi> {
  private final Provider<FirebaseFunctions> functionsProvider;

  public FirebaseClassExamPaperApi_Factory(Provider<FirebaseFunctions> functionsProvider) {
    this.functionsProvider = functionsProvider;
  }

  /**
   * Calls the provider on every call and creates a new FirebaseClassExamPaperApi each time. This
   * factory caches nothing.
   */
  @Override
  public FirebaseClassExamPaperApi get() {
    return newInstance(functionsProvider.get());
  }

  /**
   * Keeps the provider without calling it. FirebaseFunctions is only fetched once get runs.
   */
  public static FirebaseClassExamPaperApi_Factory create(
      Provider<FirebaseFunctions> functionsProvider) {
    return new FirebaseClassExamPaperApi_Factory(functionsProvider);
  }

  public static FirebaseClassExamPaperApi newInstance(FirebaseFunctions functions) {
    return new FirebaseClassExamPaperApi(functions);
  }
}
