/*
 * Carries one purchasable pass offering as a Parcelable value, and derives price display flags and
 * a billing type string from its own fields.
 */
package kr.bradelio.orzocsat.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class ORZOPassProduct(
    val productId: String,
    val title: String,
    val subtitle: String?,
    val currentPrice: Int,
    val isRecommended: Boolean,
    val isVisible: Boolean,
    val priceType: ORZOPassProductPriceType,
    val originalPrice: Int,
    val monthlyPrice: Int,
    val tag: String,
    val productType: ProductType,
    val isTrialAvailable: Boolean,
    val endDate: Date?
) : Parcelable {
    /**
     * True only when the two prices differ, e.g. originalPrice 12000 and currentPrice 9900 gives
     * true.
     */
    val isVisibleOriginalPrice: Boolean
        get() = originalPrice != currentPrice

    val isVisibleCurrentPrice: Boolean
        get() = monthlyPrice != currentPrice

    /**
     * FIXED yields "subs" and FLEXIBLE yields "inapp"; because the when is exhaustive, any new
     * price type needs its own branch here.
     */
    val billingType: String
        get() = when (priceType) {
            ORZOPassProductPriceType.FIXED -> "subs"
            ORZOPassProductPriceType.FLEXIBLE -> "inapp"
        }

    val eventParameterValue: String
        get() = title

    enum class ProductType(val rawValue: String) {
        PASS("pass"),
        PREMIUM("premium");

        companion object {
            /**
             * Matching is exact and case-sensitive, and a value with no matching entry throws
             * NoSuchElementException.
             */
            fun from(findValue: String): ProductType = values().first {
                it.rawValue == findValue
            }
        }
    }
}
