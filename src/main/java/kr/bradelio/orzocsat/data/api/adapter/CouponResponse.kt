/*
 * Serializable holder for one FireStoreCoupon named issuedCoupon, which may be null.
 */
package kr.bradelio.orzocsat.data.api.adapter

import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.data.dto.FireStoreCoupon

@Serializable
internal data class CouponResponse(
    val issuedCoupon: FireStoreCoupon?,
)
