/*
 * Serializable premium pass offer holding display text, original and current price, a visibility
 * flag and a pass type.
 */
package kr.bradelio.orzocsat.data.dto

import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.domain.model.PremiumPassType

/**
 * Defaults let absent fields decode as empty text, zero prices, hidden and no type.
 */
@Serializable
data class FirestorePremiumPassPriceInfo(
    val title: String = "",
    val subtitle: String = "",
    val originalPrice: Int = 0,
    val price: Int = 0,
    @JvmField val isVisible: Boolean = false,
    val type: PremiumPassType? = null,
)
