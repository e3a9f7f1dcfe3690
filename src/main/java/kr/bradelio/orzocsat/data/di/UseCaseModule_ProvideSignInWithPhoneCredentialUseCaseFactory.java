/*
 * Builds SignInWithPhoneCredentialUseCase objects by resolving FirebaseAuth from its provider and
 * passing it to UseCaseModule's provide method. The provider is held unresolved until get() runs,
 * and the static method can also be called directly with a ready FirebaseAuth.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.usecase.phoneVerify.SignInWithPhoneCredentialUseCase;

public final class UseCaseModule_ProvideSignInWithPhoneCredentialUseCaseFactory implements Factory<SignInWithPhoneCredentialUseCase> {
  private final Provider<FirebaseAuth> authProvider;

  public UseCaseModule_ProvideSignInWithPhoneCredentialUseCaseFactory(
      Provider<FirebaseAuth> authProvider) {
    this.authProvider = authProvider;
  }

  @Override
  public SignInWithPhoneCredentialUseCase get() {
    // authProvider is queried anew on each call, and this class stores no result.
    return provideSignInWithPhoneCredentialUseCase(authProvider.get());
  }

  public static UseCaseModule_ProvideSignInWithPhoneCredentialUseCaseFactory create(
      Provider<FirebaseAuth> authProvider) {
    return new UseCaseModule_ProvideSignInWithPhoneCredentialUseCaseFactory(authProvider);
  }

  public static SignInWithPhoneCredentialUseCase provideSignInWithPhoneCredentialUseCase(
      FirebaseAuth auth) {
    // A null from the module method raises a NullPointerException here instead of being handed
    // out.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideSignInWithPhoneCredentialUseCase(auth));
  }
}
