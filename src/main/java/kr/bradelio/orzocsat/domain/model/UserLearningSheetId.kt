/*
 * Serializable learning sheet reference whose defaults let it decode when fields are absent.
 */
package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class UserLearningSheetId(
    val id: String = "",
    val format: LearningSheetFormat = LearningSheetFormat.ALS
)
