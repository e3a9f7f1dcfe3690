/*
 * Supplies CreateCouponUseCase objects to the injection graph, wiring in a CouponApi taken from
 * the stored provider.
 */
package kr.bradelio.orzocsat.usecase.coupon;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.data.api.CouponApi;

public final class CreateCouponUseCase_Factory implements Factory<CreateCouponUseCase> {
  private final Provider<CouponApi> couponApiProvider;

  public CreateCouponUseCase_Factory(Provider<CouponApi> couponApiProvider) {
    this.couponApiProvider = couponApiProvider;
  }

  @Override
  public CreateCouponUseCase get() {
    // The provider is queried on every call, not at construction, so each returned use case is a
    // fresh object built around whatever CouponApi the provider yields at that moment.
    return newInstance(couponApiProvider.get());
  }

  public static CreateCouponUseCase_Factory create(Provider<CouponApi> couponApiProvider) {
    return new CreateCouponUseCase_Factory(couponApiProvider);
  }

  public static CreateCouponUseCase newInstance(CouponApi couponApi) {
    return new CreateCouponUseCase(couponApi);
  }
}
