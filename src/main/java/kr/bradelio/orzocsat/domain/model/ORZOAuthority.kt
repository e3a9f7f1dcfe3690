/*
 * Enumerates three access levels, each with the raw string used as its name in both kotlinx JSON
 * and Firestore and an optional badge type; only the free level has no badge.
 */
package kr.bradelio.orzocsat.domain.model

import com.google.firebase.firestore.PropertyName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ORZOAuthority(val rawValue: String, val badgeType: BadgeType?) : BaseAuthority {

    /**
     * The SerialName, PropertyName and rawValue strings must stay identical, or JSON, Firestore
     * and rawValue lookups disagree.
     */
    @SerialName("free")
    @PropertyName("free")
    FREE("free", null),

    @SerialName("orzoPremium")
    @PropertyName("orzoPremium")
    ORZO_PREMIUM("orzoPremium", BadgeType.PremiumBadge),

    @SerialName("orzoPremiumPass")
    @PropertyName("orzoPremiumPass")
    ORZO_PREMIUM_PASS("orzoPremiumPass", BadgeType.PremiumPassBadge);

    val isFree: Boolean get() = this == FREE
    val isPremium: Boolean get() = this == ORZO_PREMIUM
    val isPremiumPass: Boolean get() = this == ORZO_PREMIUM_PASS
}
