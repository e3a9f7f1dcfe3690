/*
 * Turns a Firestore material document into the domain TextbookMaterial. Firestore fills this data
 * class, using the defaults and the id from @DocumentId. toTextbookMaterial then converts the
 * timestamps, fills missing values and hands the untyped contents to
 * LearningSheetDepthMetadata.from.
 */
package kr.bradelio.orzocsat.data.dto

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentId
import kr.bradelio.orzocsat.domain.model.LearningSheetDepthMetadata
import kr.bradelio.orzocsat.domain.model.ORZOAuthority
import kr.bradelio.orzocsat.domain.model.ORZOMaterialSubType
import kr.bradelio.orzocsat.domain.model.ORZOMaterialType
import kr.bradelio.orzocsat.domain.model.TextbookMaterial
import kr.bradelio.orzocsat.domain.model.TextbookMaterialMetadata

data class FirestoreTextbookMaterial(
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
    val metadata: TextbookMaterialMetadata = TextbookMaterialMetadata(),
    val contents: Any? = null
) {
    /**
     * A null description becomes an empty string and null timestamps stay null. A null id throws,
     * so call this only on objects read from a document snapshot.
     */
    fun toTextbookMaterial(): TextbookMaterial = TextbookMaterial(
        title = title,
        shortTitle = shortTitle,
        description = description ?: "",
        thumbnailURL = thumbnailURL,
        authority = authority,
        createdAt = createdAt?.toDate(),
        updatedAt = updatedAt?.toDate(),
        isVisible = isVisible,
        addedCount = addedCount,
        materialId = id ?: throw Exception("invalid material id"),
        type = type,
        subType = subType,
        metadata = metadata,
        contents = LearningSheetDepthMetadata.from(contents)
    )
}
