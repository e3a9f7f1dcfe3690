package kr.bradelio.orzocsat.data.dto

import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.domain.model.LearningSheetDepthMetadata
import kr.bradelio.orzocsat.domain.model.ORZOAuthority
import kr.bradelio.orzocsat.domain.model.ORZOMaterialSubType
import kr.bradelio.orzocsat.domain.model.ORZOMaterialType

/**
 * Algolia에서 사용되는 학교 시험지 데이터 타입입니다.
 */
@Serializable
data class AlgoliaSchoolExamPaperMaterial(
    val title: String,
    val shortTitle: String,
    val description: String? = null,
    val thumbnailURL: String,
    val authority: ORZOAuthority,
    val createdAt: Long,
    val updatedAt: Long,
    val isVisible: Boolean,
    val addedCount: Int? = null,
    val objectID: String,
    val type: ORZOMaterialType,
    val subType: ORZOMaterialSubType,
    val metadata: AlgoliaSchoolExamPaperMaterialMetadata,
    val contents: LearningSheetDepthMetadata.OneDepthPLSMetadata
)
