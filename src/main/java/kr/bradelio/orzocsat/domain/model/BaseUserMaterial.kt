/*
 * Per-user record of a material: its type, apply count, linked user learning sheet ids, and
 * optional timestamps.
 */
package kr.bradelio.orzocsat.domain.model

import java.util.Date

interface BaseUserMaterial {
    val materialId: String
    val type: BaseMaterialType
    val subType: BaseMaterialSubType?
    val applyCount: Int
    val userLSIds: List<UserLearningSheetId>
    val createdAt: Date?
    val updatedAt: Date?
    val lastOpenedAt: Date?
    val isVisible: Boolean
}
