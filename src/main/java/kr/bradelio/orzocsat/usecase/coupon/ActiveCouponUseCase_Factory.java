/*
 * Builds ActiveCouponUseCase objects for dependency injection from a CouponApi provider. get()
 * asks the provider for a CouponApi and hands it to newInstance, so each call yields a new use
 * case; create and newInstance are static entry points.
 */
package kr.bradelio.orzocsat.usecase.coupon;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.data.api.CouponApi;

public final class ActiveCouponUseCase_Factory implements Factory<ActiveCouponUseCase> {
  private final Provider<CouponApi> couponApiProvider;

  public ActiveCouponUseCase_Factory(Provider<CouponApi> couponApiProvider) {
    this.couponApiProvider = couponApiProvider;
  }

  @Override
  public ActiveCouponUseCase get() {
    return newInstance(couponApiProvider.get());
  }

  public static ActiveCouponUseCase_Factory create(Provider<CouponApi> couponApiProvider) {
    return new ActiveCouponUseCase_Factory(couponApiProvider);
  }

  public static ActiveCouponUseCase newInstance(CouponApi couponApi) {
    return new ActiveCouponUseCase(couponApi);
  }
}
