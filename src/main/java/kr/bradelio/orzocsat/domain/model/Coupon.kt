/*
 * Holds a coupon for the domain layer, reusing the Firestore DTO's Promotion type and keeping the
 * expiry and creation times as plain strings.
 */
package kr.bradelio.orzocsat.domain.model

import kotlin.jvm.JvmInline

import kr.bradelio.orzocsat.data.dto.FireStoreCoupon

data class Coupon(
    val id: Id,
    val title: String,
    val message: String,
    val validHours: Int,
    val promotion: FireStoreCoupon.Promotion,
    val isActivated: Boolean,
    val thumbnailURL: String,
    val expiredAt: String?,
    val createdAt: String,
){
    @JvmInline
    value class Id(val id: String)
}
