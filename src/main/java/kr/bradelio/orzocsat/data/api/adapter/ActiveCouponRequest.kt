package kr.bradelio.orzocsat.data.api.adapter

import kotlinx.serialization.Serializable

/**
 * Serializes to a single couponId field; internal, used only by ORZOUserCouponApi.
 */
@Serializable
internal data class ActiveCouponRequest(
    val couponId: String,
)
