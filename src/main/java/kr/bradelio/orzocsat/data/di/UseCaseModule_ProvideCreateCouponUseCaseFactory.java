/*
 * Supplies a CreateCouponUseCase from an ORZOUserCouponApi. get() resolves the api and passes it
 * to the static provideCreateCouponUseCase. That method calls UseCaseModule.INSTANCE and throws a
 * NullPointerException if the module returns null.
 */
package kr.bradelio.orzocsat.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.data.api.adapter.ORZOUserCouponApi;
import kr.bradelio.orzocsat.usecase.coupon.CreateCouponUseCase;

public final class UseCaseModule_ProvideCreateCouponUseCaseFactory implements Factory<CreateCouponUseCase> {
  private final Provider<ORZOUserCouponApi> couponApiProvider;

  public UseCaseModule_ProvideCreateCouponUseCaseFactory(
      Provider<ORZOUserCouponApi> couponApiProvider) {
    this.couponApiProvider = couponApiProvider;
  }

  @Override
  public CreateCouponUseCase get() {
    // Each call fetches the api again and builds through the module again, because this factory
    // caches nothing.
    return provideCreateCouponUseCase(couponApiProvider.get());
  }

  public static UseCaseModule_ProvideCreateCouponUseCaseFactory create(
      Provider<ORZOUserCouponApi> couponApiProvider) {
    return new UseCaseModule_ProvideCreateCouponUseCaseFactory(couponApiProvider);
  }

  /**
   * Usable directly when an api instance already exists, bypassing the provider.
   */
  public static CreateCouponUseCase provideCreateCouponUseCase(ORZOUserCouponApi couponApi) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideCreateCouponUseCase(couponApi));
  }
}
