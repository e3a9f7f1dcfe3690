/*
 * Exposes coupon lookup, creation and activation as Flows; only activation's type rules out null.
 */
package kr.bradelio.orzocsat.data.api

import kotlinx.coroutines.flow.Flow
import kr.bradelio.orzocsat.domain.model.Coupon

interface CouponApi {
    fun getCoupon(): Flow<Coupon?>
    fun createCoupon(): Flow<Coupon?>
    fun activeCoupon(couponId: String): Flow<Coupon>
}
