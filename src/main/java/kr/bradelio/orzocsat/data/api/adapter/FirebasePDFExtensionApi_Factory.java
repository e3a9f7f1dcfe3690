/*
 * Produces FirebasePDFExtensionApi objects, giving each one a FirebaseFunctions fetched from the
 * provider held by the factory.
 */
package kr.bradelio.orzocsat.data.api.adapter;

import com.google.firebase.functions.FirebaseFunctions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebasePDFExtensionApi_Factory implements Factory<FirebasePDFExtensionApi> {
  private final Provider<FirebaseFunctions> functionsProvider;

  public FirebasePDFExtensionApi_Factory(Provider<FirebaseFunctions> functionsProvider) {
    this.functionsProvider = functionsProvider;
  }

  /**
   * Each call fetches FirebaseFunctions again and returns a new FirebasePDFExtensionApi. Callers
   * that need one shared object must keep the result themselves.
   */
  @Override
  public FirebasePDFExtensionApi get() {
    return newInstance(functionsProvider.get());
  }

  public static FirebasePDFExtensionApi_Factory create(
      Provider<FirebaseFunctions> functionsProvider) {
    return new FirebasePDFExtensionApi_Factory(functionsProvider);
  }

  /**
   * Builds the api directly from a FirebaseFunctions the caller already has, with no provider
   * lookup.
   */
  public static FirebasePDFExtensionApi newInstance(FirebaseFunctions functions) {
    return new FirebasePDFExtensionApi(functions);
  }
}
