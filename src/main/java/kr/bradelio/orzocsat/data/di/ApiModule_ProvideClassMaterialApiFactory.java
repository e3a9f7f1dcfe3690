/*
 * Produces ClassMaterialApi objects from FirebaseFunctions. The injected Provider is stored by the
 * constructor and read only inside get(), which sends the resolved instance to ApiModule.INSTANCE.
 * The static method applies the same step and adds a non-null check.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.functions.FirebaseFunctions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.data.api.ClassMaterialApi;

public final class ApiModule_ProvideClassMaterialApiFactory implements Factory<ClassMaterialApi> {
  private final Provider<FirebaseFunctions> functionsProvider;

  public ApiModule_ProvideClassMaterialApiFactory(Provider<FirebaseFunctions> functionsProvider) {
    this.functionsProvider = functionsProvider;
  }

  @Override
  public ClassMaterialApi get() {
    // The functions instance is fetched at call time, so the scoping of that Provider decides
    // whether the same FirebaseFunctions is reused across calls.
    return provideClassMaterialApi(functionsProvider.get());
  }

  public static ApiModule_ProvideClassMaterialApiFactory create(
      Provider<FirebaseFunctions> functionsProvider) {
    return new ApiModule_ProvideClassMaterialApiFactory(functionsProvider);
  }

  public static ClassMaterialApi provideClassMaterialApi(FirebaseFunctions functions) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideClassMaterialApi(functions));
  }
}
