/*
 * Builds LinkWithPhoneCredentialUseCase objects by resolving FirebaseAuth from its provider inside
 * get() and passing it to UseCaseModule's provide method. Construction only stores the provider,
 * so no FirebaseAuth is requested until get() runs.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.usecase.phoneVerify.LinkWithPhoneCredentialUseCase;

public final class UseCaseModule_ProvideLinkWithPhoneCredentialUseCaseFactory implements Factory<LinkWithPhoneCredentialUseCase> {
  private final Provider<FirebaseAuth> authProvider;

  public UseCaseModule_ProvideLinkWithPhoneCredentialUseCaseFactory(
      Provider<FirebaseAuth> authProvider) {
    this.authProvider = authProvider;
  }

  @Override
  public LinkWithPhoneCredentialUseCase get() {
    // Each call asks authProvider again, because nothing is cached in this class.
    return provideLinkWithPhoneCredentialUseCase(authProvider.get());
  }

  public static UseCaseModule_ProvideLinkWithPhoneCredentialUseCaseFactory create(
      Provider<FirebaseAuth> authProvider) {
    return new UseCaseModule_ProvideLinkWithPhoneCredentialUseCaseFactory(authProvider);
  }

  public static LinkWithPhoneCredentialUseCase provideLinkWithPhoneCredentialUseCase(
      FirebaseAuth auth) {
    // A null result from the module method is turned into a NullPointerException here rather than
    // being returned.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideLinkWithPhoneCredentialUseCase(auth));
  }
}
