package kr.bradelio.orzocsat.domain.model

import java.util.Date

/**
 * Common shape of a material. subType and the dates may be null.
 */
interface BaseMaterial {
    val materialId: String
    val title: String
    val description: String
    val type: BaseMaterialType
    val subType: BaseMaterialSubType?
    val authority: BaseAuthority
    val contents: LearningSheetDepthMetadata
    val createdAt: Date?
    val updatedAt: Date?
    val isVisible: Boolean
}
