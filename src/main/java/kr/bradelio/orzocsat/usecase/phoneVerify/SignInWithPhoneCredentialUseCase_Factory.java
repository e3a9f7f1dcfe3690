/*
 * Hands out SignInWithPhoneCredentialUseCase objects built on FirebaseAuth. The factory keeps only
 * a provider; every get() call resolves it and builds a new use case through newInstance, while
 * create offers a static way to build the factory.
 */
package kr.bradelio.orzocsat.usecase.phoneVerify;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignInWithPhoneCredentialUseCase_Factory implements Factory<SignInWithPhoneCredentialUseCase> {
  private final Provider<FirebaseAuth> authProvider;

  public SignInWithPhoneCredentialUseCase_Factory(Provider<FirebaseAuth> authProvider) {
    this.authProvider = authProvider;
  }

  @Override
  public SignInWithPhoneCredentialUseCase get() {
    return newInstance(authProvider.get());
  }

  public static SignInWithPhoneCredentialUseCase_Factory create(
      Provider<FirebaseAuth> authProvider) {
    return new SignInWithPhoneCredentialUseCase_Factory(authProvider);
  }

  /**
   * Bypasses the provider entirely; callers supply the FirebaseAuth directly.
   */
  public static SignInWithPhoneCredentialUseCase newInstance(FirebaseAuth auth) {
    return new SignInWithPhoneCredentialUseCase(auth);
  }
}
