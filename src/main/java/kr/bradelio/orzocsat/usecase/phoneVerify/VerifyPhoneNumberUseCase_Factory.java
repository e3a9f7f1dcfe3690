/*
 * Wires a FirebaseAuth from its provider into a new VerifyPhoneNumberUseCase each time get() is
 * called, with create building the factory and newInstance performing the construction.
 */
package kr.bradelio.orzocsat.usecase.phoneVerify;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyPhoneNumberUseCase_Factory implements Factory<VerifyPhoneNumberUseCase> {
  private final Provider<FirebaseAuth> authProvider;

  public VerifyPhoneNumberUseCase_Factory(Provider<FirebaseAuth> authProvider) {
    this.authProvider = authProvider;
  }

  @Override
  public VerifyPhoneNumberUseCase get() {
    // Nothing is cached here: two calls give two distinct use case objects.
    return newInstance(authProvider.get());
  }

  public static VerifyPhoneNumberUseCase_Factory create(Provider<FirebaseAuth> authProvider) {
    return new VerifyPhoneNumberUseCase_Factory(authProvider);
  }

  public static VerifyPhoneNumberUseCase newInstance(FirebaseAuth auth) {
    return new VerifyPhoneNumberUseCase(auth);
  }
}
