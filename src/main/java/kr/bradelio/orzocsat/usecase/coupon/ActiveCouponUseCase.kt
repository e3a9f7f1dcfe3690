/*
 * Wraps CouponApi so a caller can activate the coupon with a given id and collect the result.
 */
package kr.bradelio.orzocsat.usecase.coupon

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kr.bradelio.orzocsat.data.api.CouponApi
import kr.bradelio.orzocsat.domain.model.Coupon

/**
 * Exposes CouponApi's coupon creation as an injectable use case whose Flow may emit null.
 */
class ActiveCouponUseCase @Inject constructor(
    private val couponApi: CouponApi
) {
    operator fun invoke(couponId: String): Flow<Coupon> = couponApi.activeCoupon(couponId)
}
