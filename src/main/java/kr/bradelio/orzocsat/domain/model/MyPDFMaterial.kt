/*
 * Holds one personal PDF learning material as an ORZOMaterial, with one-depth sheet contents and
 * its own metadata. Both dates are converted by DateSerializer and may be null; subTypeString
 * defaults to PERSONAL's raw value, and isPremium defaults to false.
 */
package kr.bradelio.orzocsat.domain.model

import java.util.Date
import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.data.serializer.DateSerializer

/**
 * Properties without defaults, including the nullable dates and addedCount, must still be present
 * when decoding; only defaulted fields may be missing.
 */
@Serializable
data class MyPDFMaterial(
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
    override val contents: LearningSheetDepthMetadata.OneDepthPLSMetadata,
    override val subTypeString: String = ORZOMaterialSubType.PERSONAL.rawValue,
    override val isPremium: Boolean = false,
    val metadata: MyPDFMaterialMetadata,
    override val addedCount: Int?
) : ORZOMaterial
