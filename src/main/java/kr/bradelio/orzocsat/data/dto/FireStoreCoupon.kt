/*
 * Serializable coupon record, with a nested promotion, that converts itself to the domain Coupon.
 */
package kr.bradelio.orzocsat.data.dto

import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.domain.model.Coupon

/**
 * Only expiredAt has a default, so it alone may be missing from decoded input.
 */
@Serializable
data class FireStoreCoupon(
    val id: String,
    val promotion: Promotion,
    val validHours: Int,
    val createdAt: String,
    val expiredAt: String? = null,
    val isActivated: Boolean,
    val title: String,
    val message: String,
    val thumbnailURL: String,
) {
    @Serializable
    data class Promotion(
        val name: String,
        val target: String,
    )

    /**
     * Arguments are positional, so their order must match Coupon's constructor; only id is
     * wrapped.
     */
    fun toCoupon(): Coupon {
        return Coupon(
            Coupon.Id(id),
            title,
            message,
            validHours,
            promotion,
            isActivated,
            thumbnailURL,
            expiredAt,
            createdAt
        )
    }
}
