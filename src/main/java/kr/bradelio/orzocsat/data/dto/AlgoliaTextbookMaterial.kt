/*
 * Holds a textbook material record as decoded from an Algolia index and maps it onto the domain
 * TextbookMaterial. kotlinx.serialization fills the fields, with contents decoded by a custom
 * depth serializer, and toTextbookMaterial copies them across.
 */
package kr.bradelio.orzocsat.data.dto

import java.util.Date
import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.domain.model.LearningSheetDepthMetadata
import kr.bradelio.orzocsat.domain.model.LearningSheetDepthSerializer
import kr.bradelio.orzocsat.domain.model.ORZOAuthority
import kr.bradelio.orzocsat.domain.model.ORZOMaterialSubType
import kr.bradelio.orzocsat.domain.model.ORZOMaterialType
import kr.bradelio.orzocsat.domain.model.TextbookMaterial
import kr.bradelio.orzocsat.domain.model.TextbookMaterialMetadata

/**
 * Decoding needs every field that has no default, while description and addedCount may be missing
 * and then stay null.
 */
@Serializable
data class AlgoliaTextbookMaterial(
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
    val metadata: TextbookMaterialMetadata,
    @Serializable(with = LearningSheetDepthSerializer::class)
    val contents: LearningSheetDepthMetadata,
) {
    fun toTextbookMaterial(): TextbookMaterial {
        // Date(Long) reads the timestamps as epoch milliseconds, so 1000 becomes one second after
        // the epoch. A null description turns into an empty string, addedCount stays nullable, and
        // objectID becomes materialId.
        return TextbookMaterial(
            title = title,
            shortTitle = shortTitle,
            description = description ?: "",
            thumbnailURL = thumbnailURL,
            authority = authority,
            createdAt = Date(createdAt),
            updatedAt = Date(updatedAt),
            isVisible = isVisible,
            type = type,
            subType = subType,
            metadata = metadata,
            materialId = objectID,
            contents = contents,
            addedCount = addedCount,
        )
    }
}
