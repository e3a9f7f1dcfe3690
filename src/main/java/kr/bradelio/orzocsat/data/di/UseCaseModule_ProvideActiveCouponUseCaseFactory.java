/*
 * Supplies an ActiveCouponUseCase. get() takes an ORZOUserCouponApi from its provider and passes
 * it to the static provideActiveCouponUseCase. That method delegates to UseCaseModule.INSTANCE and
 * throws a NullPointerException on a null result.
 */
package kr.bradelio.orzocsat.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.data.api.adapter.ORZOUserCouponApi;
import kr.bradelio.orzocsat.usecase.coupon.ActiveCouponUseCase;

public final class UseCaseModule_ProvideActiveCouponUseCaseFactory implements Factory<ActiveCouponUseCase> {
  private final Provider<ORZOUserCouponApi> couponApiProvider;

  public UseCaseModule_ProvideActiveCouponUseCaseFactory(
      Provider<ORZOUserCouponApi> couponApiProvider) {
    this.couponApiProvider = couponApiProvider;
  }

  @Override
  public ActiveCouponUseCase get() {
    // The api provider is asked again on each call, and no use case is held between calls.
    return provideActiveCouponUseCase(couponApiProvider.get());
  }

  public static UseCaseModule_ProvideActiveCouponUseCaseFactory create(
      Provider<ORZOUserCouponApi> couponApiProvider) {
    return new UseCaseModule_ProvideActiveCouponUseCaseFactory(couponApiProvider);
  }

  /**
   * Can be called with an api already in hand, without going through the provider.
   */
  public static ActiveCouponUseCase provideActiveCouponUseCase(ORZOUserCouponApi couponApi) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideActiveCouponUseCase(couponApi));
  }
}
