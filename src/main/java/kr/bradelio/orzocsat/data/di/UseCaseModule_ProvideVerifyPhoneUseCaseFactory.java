/*
 * Supplies VerifyPhoneNumberUseCase objects by taking FirebaseAuth from its provider and passing
 * it to UseCaseModule's provideVerifyPhoneUseCase. The provider is stored at construction and is
 * read only when get() is called.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.usecase.phoneVerify.VerifyPhoneNumberUseCase;

public final class UseCaseModule_ProvideVerifyPhoneUseCaseFactory implements Factory<VerifyPhoneNumberUseCase> {
  private final Provider<FirebaseAuth> authProvider;

  public UseCaseModule_ProvideVerifyPhoneUseCaseFactory(Provider<FirebaseAuth> authProvider) {
    this.authProvider = authProvider;
  }

  @Override
  public VerifyPhoneNumberUseCase get() {
    // Each call resolves authProvider again, because nothing is cached here.
    return provideVerifyPhoneUseCase(authProvider.get());
  }

  public static UseCaseModule_ProvideVerifyPhoneUseCaseFactory create(
      Provider<FirebaseAuth> authProvider) {
    return new UseCaseModule_ProvideVerifyPhoneUseCaseFactory(authProvider);
  }

  public static VerifyPhoneNumberUseCase provideVerifyPhoneUseCase(FirebaseAuth auth) {
    // A null returned by the module method throws here rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideVerifyPhoneUseCase(auth));
  }
}
