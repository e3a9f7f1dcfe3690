package kr.bradelio.orzocsat.data.api.adapter

import kotlinx.serialization.Serializable

/**
 * Serializes to a single couponId field; private, so only this file can use it.
 */
@Serializable
private data class ActiveCouponRequest(
    val couponId: String,
)
