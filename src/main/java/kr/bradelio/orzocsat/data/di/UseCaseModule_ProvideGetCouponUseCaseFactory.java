/*
 * Supplies a GetCouponUseCase from an ORZOUserCouponApi. get() resolves the api and hands it to
 * the static provideGetCouponUseCase. That method calls UseCaseModule.INSTANCE and throws a
 * NullPointerException if the call returns null.
 */
package kr.bradelio.orzocsat.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.data.api.adapter.ORZOUserCouponApi;
import kr.bradelio.orzocsat.usecase.coupon.GetCouponUseCase;

public final class UseCaseModule_ProvideGetCouponUseCaseFactory implements Factory<GetCouponUseCase> {
  private final Provider<ORZOUserCouponApi> couponApiProvider;

  public UseCaseModule_ProvideGetCouponUseCaseFactory(
      Provider<ORZOUserCouponApi> couponApiProvider) {
    this.couponApiProvider = couponApiProvider;
  }

  @Override
  public GetCouponUseCase get() {
    // The api is looked up again on each call, because no use case is retained.
    return provideGetCouponUseCase(couponApiProvider.get());
  }

  public static UseCaseModule_ProvideGetCouponUseCaseFactory create(
      Provider<ORZOUserCouponApi> couponApiProvider) {
    return new UseCaseModule_ProvideGetCouponUseCaseFactory(couponApiProvider);
  }

  /**
   * Can be called with an existing api instead of going through a provider.
   */
  public static GetCouponUseCase provideGetCouponUseCase(ORZOUserCouponApi couponApi) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetCouponUseCase(couponApi));
  }
}
