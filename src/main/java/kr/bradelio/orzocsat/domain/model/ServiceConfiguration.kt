/*
 * Service-wide settings, in which only the two URL fields are optional and default to null.
 */
package kr.bradelio.orzocsat.domain.model

data class ServiceConfiguration(
    val premiumPassImageURL: String? = null,
    val orzoPassPriceInfos: List<PremiumPassPriceInfo>,
    val reviewNoteProblemTags: List<ReviewNoteProblemTag>,
    val withdrawalSurveyURL: String? = null,
)
