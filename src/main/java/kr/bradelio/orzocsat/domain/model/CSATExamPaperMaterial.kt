/*
 * Serializable exam-paper record implementing ORZOMaterial, with its own metadata field; nullable
 * timestamps are encoded through DateSerializer, and premium status and subtype label are derived
 * from constructor values.
 */
package kr.bradelio.orzocsat.domain.model

import java.util.Date
import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.data.serializer.DateSerializer

@Serializable
data class CSATExamPaperMaterial(
    override val title: String,
    override val shortTitle: String,
    override val description: String,
    override val thumbnailURL: String,
    override val authority: ORZOAuthority,
    @Serializable(with = DateSerializer::class)
    override val createdAt: Date?,
    @Serializable(with = DateSerializer::class)
    override val updatedAt: Date?,
    override val isVisible: Boolean,
    override val materialId: String,
    override val type: ORZOMaterialType,
    override val subType: ORZOMaterialSubType,
    val metadata: CSATExamPaperMaterialMetadata,
    override val contents: LearningSheetDepthMetadata.OneDepthALSMetadata,
    override val addedCount: Int?
) : ORZOMaterial {
    /**
     * Only ORZO_PREMIUM counts as premium; every other authority yields false.
     */
    override val isPremium: Boolean = authority == ORZOAuthority.ORZO_PREMIUM

    /**
     * Evaluated once at construction; only PREVIOUS and PRIVATE get a label, and any other subtype
     * gets an empty string.
     */
    override val subTypeString: String = when(subType) {
        ORZOMaterialSubType.PREVIOUS -> "회차별 기출문제"
        ORZOMaterialSubType.PRIVATE -> "사설 모의고사"
        else -> ""
    }
}
