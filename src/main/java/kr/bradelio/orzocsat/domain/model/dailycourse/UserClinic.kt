/*
 * Serializable record holding DailyCourseTest's pass-rule fields alongside a user's achievement
 * and cause.
 */
package kr.bradelio.orzocsat.domain.model.dailycourse

import kotlinx.serialization.Serializable

@Serializable
data class UserClinic(
    val materialId: String,
    val userMaterialId: String,
    val achievementPercent: Float?,
    val cause: UserClinicCause,
    val achievementPercentToPass: Float,
    val clinicRequiredOnNonPass: Boolean,
) {
    /**
     * Null achievement counts as 0, so it passes only if the threshold is 0 or less; exactly
     * meeting the threshold passes.
     */
    val isPassed: Boolean get() =
        achievementPercentToPass <= (achievementPercent ?: 0f)
}
