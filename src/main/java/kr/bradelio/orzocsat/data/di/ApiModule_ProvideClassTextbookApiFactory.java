/*
 * Wraps ApiModule.INSTANCE's ClassTextbookApi construction in a Dagger Factory. A
 * FirebaseFunctions is drawn from the Provider on every get() and passed straight to the module. A
 * null result from the module is turned into NullPointerException.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.functions.FirebaseFunctions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.data.api.ClassTextbookApi;

public final class ApiModule_ProvideClassTextbookApiFactory implements Factory<ClassTextbookApi> {
  /**
   * The Provider is held rather than resolved at construction, so no FirebaseFunctions is
   * requested until the first get().
   */
  private final Provider<FirebaseFunctions> functionsProvider;

  public ApiModule_ProvideClassTextbookApiFactory(Provider<FirebaseFunctions> functionsProvider) {
    this.functionsProvider = functionsProvider;
  }

  @Override
  public ClassTextbookApi get() {
    return provideClassTextbookApi(functionsProvider.get());
  }

  public static ApiModule_ProvideClassTextbookApiFactory create(
      Provider<FirebaseFunctions> functionsProvider) {
    return new ApiModule_ProvideClassTextbookApiFactory(functionsProvider);
  }

  public static ClassTextbookApi provideClassTextbookApi(FirebaseFunctions functions) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideClassTextbookApi(functions));
  }
}
