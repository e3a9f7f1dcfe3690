package kr.bradelio.orzocsat.usecase.coupon

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kr.bradelio.orzocsat.data.api.CouponApi
import kr.bradelio.orzocsat.domain.model.Coupon

/**
 * Exposes CouponApi's coupon lookup as an injectable use case whose Flow may emit null.
 */
class GetCouponUseCase @Inject constructor(
    private val couponApi: CouponApi
) {
    operator fun invoke(): Flow<Coupon?> = couponApi.getCoupon()
}
