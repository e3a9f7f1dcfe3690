/*
 * Holds one exam paper material decoded from an Algolia search record and converts it into the
 * domain CSATExamPaperMaterial. kotlinx.serialization fills the fields, then
 * toCSATExamPaperMaterial gives the app-side model.
 */
package kr.bradelio.orzocsat.data.dto

import java.util.Date
import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.domain.model.CSATExamPaperMaterial
import kr.bradelio.orzocsat.domain.model.CSATExamPaperMaterialMetadata
import kr.bradelio.orzocsat.domain.model.LearningSheetDepthMetadata
import kr.bradelio.orzocsat.domain.model.ORZOAuthority
import kr.bradelio.orzocsat.domain.model.ORZOMaterialSubType
import kr.bradelio.orzocsat.domain.model.ORZOMaterialType

/**
 * Only description and addedCount have defaults, so they may be missing from the serialized record
 * and then decode as null.
 */
@Serializable
data class AlgoliaCSATExamPaperMaterial(
    val title: String,
    val shortTitle: String,
    val description: String? = null,
    val thumbnailURL: String,
    val authority: ORZOAuthority,
    val createdAt: Long,
    val updatedAt: Long,
    val isVisible: Boolean,
    val addedCount: Int? = null,

    // Algolia-specific
    val objectID: String,

    // ORZOMaterial-specific
    val type: ORZOMaterialType,
    val subType: ORZOMaterialSubType,
    val metadata: CSATExamPaperMaterialMetadata,
    val contents: LearningSheetDepthMetadata.OneDepthALSMetadata
) {
    /**
     * Copies each field across: objectID becomes materialId, a null description becomes an empty
     * string, and addedCount stays nullable.
     */
    fun toCSATExamPaperMaterial(): CSATExamPaperMaterial {
        return CSATExamPaperMaterial(
            title = this.title,
            shortTitle = this.shortTitle,
            description = this.description ?: "",
            thumbnailURL = this.thumbnailURL,
            authority = this.authority,
            createdAt = Date(this.createdAt),
            updatedAt = Date(this.updatedAt),
            isVisible = this.isVisible,
            materialId = this.objectID,
            type = this.type,
            subType = this.subType,
            metadata = this.metadata,
            contents = this.contents,
            addedCount = this.addedCount
        )
    }
}
