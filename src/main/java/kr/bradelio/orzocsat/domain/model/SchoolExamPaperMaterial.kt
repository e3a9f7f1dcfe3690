/*
 * Represents one school exam paper material in the domain layer, built from either an Algolia or a
 * Firestore DTO through the two companion create overloads. It fills the shared ORZOMaterial
 * fields and adds its own metadata and one-depth contents. Dates are serialized with
 * DateSerializer. isPremium and subTypeString are computed once from authority and subType when an
 * instance is constructed.
 */
package kr.bradelio.orzocsat.domain.model

import java.util.Date
import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.data.dto.AlgoliaSchoolExamPaperMaterial
import kr.bradelio.orzocsat.data.dto.FirestoreSchoolExamPaperMaterial
import kr.bradelio.orzocsat.data.serializer.DateSerializer

@Serializable
data class SchoolExamPaperMaterial(
    override val title: String,
    override val shortTitle: String,
    override val description: String,
    override val thumbnailURL: String,
    override val authority: ORZOAuthority,
    @Serializable(with = DateSerializer::class) override val createdAt: Date?,
    @Serializable(with = DateSerializer::class) override val updatedAt: Date?,
    override val isVisible: Boolean,
    override val addedCount: Int?,
    override val materialId: String,
    override val type: ORZOMaterialType,
    override val subType: ORZOMaterialSubType,
    val metadata: SchoolExamPaperMaterialMetadata,
    override val contents: LearningSheetDepthMetadata.OneDepthPLSMetadata
):ORZOMaterial {

    // Derived values; serialized, but not part of equals/hashCode/copy
    override val isPremium: Boolean = authority == ORZOAuthority.ORZO_PREMIUM

    /**
     * Only the SCHOOL subtype gets a fixed display label; every other subtype yields an empty
     * string.
     */
    override val subTypeString: String = when (subType) {
        ORZOMaterialSubType.SCHOOL -> "내신 기출"
        else -> ""
    }

    companion object {
        /**
         * Maps a search-index record. Both timestamps are wrapped in Date, so createdAt and
         * updatedAt are never null on this path. The id comes from objectID, and contents are
         * passed through unchanged. A null description becomes an empty string.
         */
        fun create(dto: AlgoliaSchoolExamPaperMaterial): SchoolExamPaperMaterial {
            return SchoolExamPaperMaterial(
                title = dto.title,
                shortTitle = dto.shortTitle,
                description = dto.description ?: "",
                thumbnailURL = dto.thumbnailURL,
                authority = dto.authority,
                createdAt = Date(dto.createdAt),
                updatedAt = Date(dto.updatedAt),
                isVisible = dto.isVisible,
                type = dto.type,
                subType = dto.subType,
                metadata = SchoolExamPaperMaterialMetadata.create(dto.metadata),
                materialId = dto.objectID,
                contents = dto.contents,
                addedCount = dto.addedCount
            )
        }

        /**
         * Maps a Firestore record. Absent timestamps stay null instead of failing. A missing id
         * throws, so callers must be ready for that failure. Contents are converted through
         * OneDepthPLSMetadata.from.
         */
        fun create(dto: FirestoreSchoolExamPaperMaterial): SchoolExamPaperMaterial {
            return SchoolExamPaperMaterial(
                title = dto.title,
                shortTitle = dto.shortTitle,
                description = dto.description ?: "",
                thumbnailURL = dto.thumbnailURL,
                authority = dto.authority,
                createdAt = dto.createdAt?.toDate(),
                updatedAt = dto.updatedAt?.toDate(),
                isVisible = dto.isVisible,
                type = dto.type,
                subType = dto.subType,
                metadata = SchoolExamPaperMaterialMetadata.create(dto.metadata),
                materialId = dto.id ?: throw Exception("invalid material id"),
                contents = LearningSheetDepthMetadata.OneDepthPLSMetadata.from(dto.contents),
                addedCount = dto.addedCount
            )
        }
    }
}
