/*
 * Represents the coupon area as one of three states; Timer and Alert add flags for a purchase
 * dialog, help and loading.
 */
package kr.bradelio.orzocsat.ui.home.viewmodel

import kr.bradelio.orzocsat.domain.model.Coupon

sealed interface CouponUiState {

    val coupon: Coupon?

    data object Idle: CouponUiState {
        // A getter rather than a stored value, so Idle always reports no coupon.
        override val coupon: Coupon?
            get() = null
    }

    data class Timer(
        override val coupon: Coupon?,
        val openPurchaseDialog: Boolean = false,
        val isShowHelp: Boolean = false,
    ): CouponUiState

    data class Alert(
        override val coupon: Coupon?,
        val isLoading: Boolean = false,
    ): CouponUiState {
        enum class CouponButtonType {
            PRIMARY,
            SECOND_PRIMARY,
        }
    }
}
