/*
 * Holds the serialized service configuration, with defaults for absent fields, and converts it to
 * the domain ServiceConfiguration.
 */
package kr.bradelio.orzocsat.data.dto

import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.domain.model.PremiumPassPriceInfo
import kr.bradelio.orzocsat.domain.model.ServiceConfiguration

/**
 * Every field has a default, so a document missing any of them still decodes.
 */
@Serializable
internal data class FirestoreServiceConfiguration(
    val premiumPassImageURL: String? = null,
    val orzoPassPriceInfos: Map<String, FirestorePremiumPassPriceInfo> = emptyMap(),
    val reviewNoteProblemTags: List<FirestoreReviewNoteProblemTag> = emptyList(),
    val withdrawalSurveyURL: String? = null,
) {
    /**
     * Each price map key becomes productId; entries with isVisible false are dropped after
     * mapping, e.g. keys a (visible) and b (hidden) yield only a.
     */
    fun toServiceConfiguration() = ServiceConfiguration(
        premiumPassImageURL = premiumPassImageURL,
        orzoPassPriceInfos = orzoPassPriceInfos.map { (id, info) ->
            PremiumPassPriceInfo(
                productId = id,
                title = info.title,
                subtitle = info.subtitle,
                originalPrice = info.originalPrice,
                price = info.price,
                isVisible = info.isVisible,
                type = info.type,
            )
        }.filter { it.isVisible },
        reviewNoteProblemTags = reviewNoteProblemTags.map { it.toReviewNoteProblemTag() },
        withdrawalSurveyURL = withdrawalSurveyURL,
    )
}
