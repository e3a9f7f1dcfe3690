/*
 * Defines the analytics events for a coupon alert and its timer. Each coupon-bearing event takes
 * its name from the companion constants. Its params map is built from the coupon's promotion name,
 * its promotion target and its valid hours.
 */
package kr.bradelio.orzocsat.ui.main.view

import kr.bradelio.orzocsat.domain.model.Coupon
import kr.bradelio.orzocsat.util.analytics.AnalyticsEvent

sealed interface CouponEvent : AnalyticsEvent {
    data class Appear(val coupon: Coupon) : CouponEvent {
        override val name: String = APPEAR
        /**
         * Built once when the event is constructed, with the same three keys that TapPrimary,
         * TapSecondary and TapExit use.
         */
        override val params: Map<String, Any>? =
            mapOf(
                "name" to coupon.promotion.name,
                "target" to coupon.promotion.target,
                "validHours" to coupon.validHours,
            )
    }

    data class TapPrimary(val coupon: Coupon) : CouponEvent {
        override val name: String = TAP_PRIMARY
        override val params: Map<String, Any>? =
            mapOf(
                "name" to coupon.promotion.name,
                "target" to coupon.promotion.target,
                "validHours" to coupon.validHours,
            )
    }

    data class TapSecondary(val coupon: Coupon) : CouponEvent {
        override val name: String = TAP_SECONDARY
        override val params: Map<String, Any>? =
            mapOf(
                "name" to coupon.promotion.name,
                "target" to coupon.promotion.target,
                "validHours" to coupon.validHours,
            )
    }

    data class TapExit(val coupon: Coupon) : CouponEvent {
        override val name: String = TAP_EXIT
        override val params: Map<String, Any>? =
            mapOf(
                "name" to coupon.promotion.name,
                "target" to coupon.promotion.target,
                "validHours" to coupon.validHours,
            )
    }

    /**
     * The timer tap carries no coupon, so it reports a null params map rather than an empty one.
     */
    data object TapTimer : CouponEvent {
        override val name: String = TAP_TIMER
        override val params: Map<String, Any>? = null
    }

    /**
     * These strings are the event names sent to analytics, so changing a value renames the logged
     * event.
     */
    companion object {
        const val APPEAR = "coupon_alert_appear"
        const val TAP_PRIMARY = "coupon_alert_tapPrimary"
        const val TAP_SECONDARY = "coupon_alert_tapSecondary"
        const val TAP_EXIT = "coupon_alert_tap_exit"
        const val TAP_TIMER = "coupon_timer_tap"
    }
}
