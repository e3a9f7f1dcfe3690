/*
 * Holds the fields of a Firestore document for a personal PDF material and turns them into the
 * domain MyPDFMaterial. Every property has a default, so the class gets the no-argument
 * constructor that Firestore object mapping needs, and @DocumentId fills id from the document's
 * own ID.
 */
package kr.bradelio.orzocsat.data.dto

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentId
import kr.bradelio.orzocsat.domain.model.LearningSheetDepthMetadata
import kr.bradelio.orzocsat.domain.model.MyPDFMaterial
import kr.bradelio.orzocsat.domain.model.MyPDFMaterialMetadata
import kr.bradelio.orzocsat.domain.model.ORZOAuthority
import kr.bradelio.orzocsat.domain.model.ORZOMaterialSubType
import kr.bradelio.orzocsat.domain.model.ORZOMaterialType

/**
 * Documents that lack isVisible, type or subType map to a visible MYPDF material of subtype
 * PERSONAL.
 */
data class FirestoreMyPDFMaterial(
    @DocumentId
    val id: String? = null,
    val title: String = "",
    val shortTitle: String = "",
    val description: String? = null,
    val createdAt: Timestamp? = null,
    val updatedAt: Timestamp? = null,
    @JvmField
    val isVisible: Boolean = true,
    val embededDescriptionURL: String? = null,
    val thumbnailURL: String = "",
    val authority: ORZOAuthority = ORZOAuthority.FREE,
    val addedCount: Int? = null,
    val type: ORZOMaterialType = ORZOMaterialType.MYPDF,
    val subType: ORZOMaterialSubType = ORZOMaterialSubType.PERSONAL,
    val metadata: MyPDFMaterialMetadata = MyPDFMaterialMetadata(),
    val contents: LearningSheetDepthMetadata.OneDepthPLSMetadata? = null,
){
    /**
     * A null description becomes "" and a null contents becomes a default OneDepthPLSMetadata.
     * Timestamps become Date through toDate, or stay null.
     */
    fun toMyPDFMaterial(): MyPDFMaterial {
        // Throws a plain Exception when id is null, for example in an instance built by hand
        // rather than read from a document, so no material is produced without an id.
        return MyPDFMaterial(
            title = this.title,
            shortTitle = this.shortTitle,
            description = this.description ?: "",
            thumbnailURL = this.thumbnailURL,
            authority = this.authority,
            createdAt = this.createdAt?.toDate(),
            updatedAt = this.updatedAt?.toDate(),
            isVisible = this.isVisible,
            materialId = this.id ?: throw Exception("invalid material id"),
            type = this.type,
            subType = this.subType,
            contents = this.contents ?: LearningSheetDepthMetadata.OneDepthPLSMetadata(),
            metadata = this.metadata,
            addedCount = this.addedCount
        )
    }
}
