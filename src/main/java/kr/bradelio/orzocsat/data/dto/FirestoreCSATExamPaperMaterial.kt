/*
 * Maps a material document read from Firestore to the domain CSATExamPaperMaterial. Every
 * constructor parameter has a default, so Kotlin generates a no-argument constructor for
 * Firestore's object mapping. Fields missing from a document keep those defaults.
 * toExamPaperMaterial runs after mapping and hands the nested metadata to
 * FirestoreCSATExamPaperMaterialMetadata for its own conversion.
 */
package kr.bradelio.orzocsat.data.dto

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentId
import kr.bradelio.orzocsat.domain.model.CSATExamPaperMaterial
import kr.bradelio.orzocsat.domain.model.CSATExamPaperMaterialMetadata
import kr.bradelio.orzocsat.domain.model.LearningSheetDepthMetadata
import kr.bradelio.orzocsat.domain.model.ORZOAuthority
import kr.bradelio.orzocsat.domain.model.ORZOMaterialSubType
import kr.bradelio.orzocsat.domain.model.ORZOMaterialType

data class FirestoreCSATExamPaperMaterial(
    @DocumentId val id: String? = null,
    val title: String = "",
    val shortTitle: String = "",
    val description: String? = null,

    val thumbnailURL: String = "",
    val authority: ORZOAuthority = ORZOAuthority.FREE,
    val createdAt: Timestamp? = null,
    val updatedAt: Timestamp? = null,
    @JvmField val isVisible: Boolean = false,

    val addedCount: Int? = null,

    val type: ORZOMaterialType = ORZOMaterialType.EXAM_PAPER,
    val subType: ORZOMaterialSubType = ORZOMaterialSubType.PREVIOUS,
    val metadata: FirestoreCSATExamPaperMaterialMetadata = FirestoreCSATExamPaperMaterialMetadata(),

    val contents: Any? = null
) {
    /**
     * Throws an Exception when id is null, as for an object built by hand and not read from a
     * document. A null description becomes "", while null timestamps stay null instead of being
     * converted with toDate.
     */
    fun toExamPaperMaterial(): CSATExamPaperMaterial {
        return CSATExamPaperMaterial(
            title = this.title,
            shortTitle = this.shortTitle,
            description = this.description ?: "",
            thumbnailURL = this.thumbnailURL,
            authority = this.authority,
            createdAt = this.createdAt?.toDate(),
            updatedAt = this.updatedAt?.toDate(),
            isVisible = this.isVisible,
            type = this.type,
            subType = this.subType,
            metadata = this.metadata.toCSATExamPaperMaterialMetadata(),
            materialId = this.id ?: throw Exception("invalid material id"),
            contents = LearningSheetDepthMetadata.OneDepthALSMetadata.from(this.contents),
            addedCount = this.addedCount
        )
    }
}
