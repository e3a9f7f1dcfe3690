/*
 * Serializable pass rule: material, threshold percent, and whether a non-pass requires a clinic.
 */
package kr.bradelio.orzocsat.domain.model.dailycourse

import kotlinx.serialization.Serializable

@Serializable
data class DailyCourseTest(
    val materialId: String,
    val achievementPercentToPass: Float,
    val clinicRequiredOnNonPass: Boolean,
)
