/*
 * Builds GetUserAuthTypeUseCase objects around a FirebaseAuth instance obtained from its provider
 * on each get call.
 */
package kr.bradelio.orzocsat.usecase;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserAuthTypeUseCase_Factory implements Factory<GetUserAuthTypeUseCase> {
  private final Provider<FirebaseAuth> authProvider;

  public GetUserAuthTypeUseCase_Factory(Provider<FirebaseAuth> authProvider) {
    this.authProvider = authProvider;
  }

  /**
   * Builds a new use case per call; whether FirebaseAuth is shared is up to the provider.
   */
  @Override
  public GetUserAuthTypeUseCase get() {
    return newInstance(authProvider.get());
  }

  public static GetUserAuthTypeUseCase_Factory create(Provider<FirebaseAuth> authProvider) {
    return new GetUserAuthTypeUseCase_Factory(authProvider);
  }

  /**
   * Direct path for callers that already hold a FirebaseAuth.
   */
  public static GetUserAuthTypeUseCase newInstance(FirebaseAuth auth) {
    return new GetUserAuthTypeUseCase(auth);
  }
}
