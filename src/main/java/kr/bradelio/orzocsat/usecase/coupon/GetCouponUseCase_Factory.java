/*
 * Produces GetCouponUseCase objects whose only dependency is a CouponApi. The static create wraps
 * a provider in a factory, and get() resolves that provider and delegates to newInstance.
 */
package kr.bradelio.orzocsat.usecase.coupon;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.data.api.CouponApi;

public final class GetCouponUseCase_Factory implements Factory<GetCouponUseCase> {
  private final Provider<CouponApi> couponApiProvider;

  public GetCouponUseCase_Factory(Provider<CouponApi> couponApiProvider) {
    this.couponApiProvider = couponApiProvider;
  }

  @Override
  public GetCouponUseCase get() {
    return newInstance(couponApiProvider.get());
  }

  public static GetCouponUseCase_Factory create(Provider<CouponApi> couponApiProvider) {
    return new GetCouponUseCase_Factory(couponApiProvider);
  }

  /**
   * Direct construction path that skips the provider, usable when a CouponApi is already at hand.
   */
  public static GetCouponUseCase newInstance(CouponApi couponApi) {
    return new GetCouponUseCase(couponApi);
  }
}
