/*
 * Serializable request that holds one coupon hour count and can only be used inside this module.
 */
package kr.bradelio.orzocsat.data.api.adapter

import kotlinx.serialization.Serializable

@Serializable
internal data class CouponRequest(val couponHours: Int)
