/*
 * Creates LinkWithPhoneCredentialUseCase objects around a FirebaseAuth instance obtained from an
 * injected provider. get() resolves the provider at call time and passes the result to
 * newInstance, which is the single place the constructor is invoked.
 */
package kr.bradelio.orzocsat.usecase.phoneVerify;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LinkWithPhoneCredentialUseCase_Factory implements Factory<LinkWithPhoneCredentialUseCase> {
  /**
   * The provider is held rather than the FirebaseAuth itself, so resolution waits until get().
   */
  private final Provider<FirebaseAuth> authProvider;

  public LinkWithPhoneCredentialUseCase_Factory(Provider<FirebaseAuth> authProvider) {
    this.authProvider = authProvider;
  }

  @Override
  public LinkWithPhoneCredentialUseCase get() {
    return newInstance(authProvider.get());
  }

  public static LinkWithPhoneCredentialUseCase_Factory create(
      Provider<FirebaseAuth> authProvider) {
    return new LinkWithPhoneCredentialUseCase_Factory(authProvider);
  }

  public static LinkWithPhoneCredentialUseCase newInstance(FirebaseAuth auth) {
    return new LinkWithPhoneCredentialUseCase(auth);
  }
}
