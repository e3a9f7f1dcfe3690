/*
 * Supplies a GetUserAuthTypeUseCase from a FirebaseAuth. get() takes the auth instance from its
 * provider and passes it to the static provideGetUserAuthTypeUseCase. That method delegates to
 * UseCaseModule.INSTANCE and throws a NullPointerException on a null return.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.usecase.GetUserAuthTypeUseCase;

public final class UseCaseModule_ProvideGetUserAuthTypeUseCaseFactory implements Factory<GetUserAuthTypeUseCase> {
  private final Provider<FirebaseAuth> authProvider;

  public UseCaseModule_ProvideGetUserAuthTypeUseCaseFactory(Provider<FirebaseAuth> authProvider) {
    this.authProvider = authProvider;
  }

  @Override
  public GetUserAuthTypeUseCase get() {
    // The auth provider is queried on every call, and the factory keeps no earlier use case.
    return provideGetUserAuthTypeUseCase(authProvider.get());
  }

  public static UseCaseModule_ProvideGetUserAuthTypeUseCaseFactory create(
      Provider<FirebaseAuth> authProvider) {
    return new UseCaseModule_ProvideGetUserAuthTypeUseCaseFactory(authProvider);
  }

  /**
   * Usable directly when a FirebaseAuth instance is already at hand.
   */
  public static GetUserAuthTypeUseCase provideGetUserAuthTypeUseCase(FirebaseAuth auth) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetUserAuthTypeUseCase(auth));
  }
}
