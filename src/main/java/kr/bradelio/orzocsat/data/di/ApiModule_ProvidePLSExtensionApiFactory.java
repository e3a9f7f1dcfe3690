/*
 * Supplies PDFExtensionApi through providePLSExtensionApi, feeding it FirebaseFunctions. get()
 * resolves the Provider and delegates. The module result passes through a null check that throws
 * NullPointerException.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.functions.FirebaseFunctions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.data.api.PDFExtensionApi;

public final class ApiModule_ProvidePLSExtensionApiFactory implements Factory<PDFExtensionApi> {
  private final Provider<FirebaseFunctions> functionsProvider;

  public ApiModule_ProvidePLSExtensionApiFactory(Provider<FirebaseFunctions> functionsProvider) {
    this.functionsProvider = functionsProvider;
  }

  @Override
  public PDFExtensionApi get() {
    return providePLSExtensionApi(functionsProvider.get());
  }

  public static ApiModule_ProvidePLSExtensionApiFactory create(
      Provider<FirebaseFunctions> functionsProvider) {
    return new ApiModule_ProvidePLSExtensionApiFactory(functionsProvider);
  }

  /**
   * Static form of get() for callers that already hold FirebaseFunctions; the module is still
   * consulted on every call.
   */
  public static PDFExtensionApi providePLSExtensionApi(FirebaseFunctions functions) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.providePLSExtensionApi(functions));
  }
}
