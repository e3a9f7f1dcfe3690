package kr.bradelio.orzocsat.data.dto

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.PropertyName
import kr.bradelio.orzocsat.domain.model.ORZOMaterialSubType
import kr.bradelio.orzocsat.domain.model.ORZOMaterialType
import kr.bradelio.orzocsat.domain.model.TextbookMaterial
import kr.bradelio.orzocsat.domain.model.UserLearningSheetId
import kr.bradelio.orzocsat.domain.model.UserTextbookMaterial

data class FirestoreUserTextbookMaterial(

    // metadata
    @DocumentId val id: String? = null,
    val materialId: String = "",
    // reference to the shared textbook material document
    val materialReference: DocumentReference? = null,
    val type: ORZOMaterialType = ORZOMaterialType.TEXTBOOK,
    val subType: ORZOMaterialSubType = ORZOMaterialSubType.LINKED,
    // user progress to each learning sheet
    val progress: Map<String, Any>? = null,
    // user learning sheets linked to this material
    val userLSIds: List<UserLearningSheetId> = emptyList(),
    val applyCount: Int = 0,

    // date
    val createdAt: Timestamp? = null,
    val updatedAt: Timestamp? = null,
    val lastOpenedAt: Timestamp? = null,

    // option
    @get:PropertyName("isVisible") val isVisible: Boolean = false,
    val isFavorite: Boolean = false,
    val myPDFPlatform: String? = null,
) {
    /**
 * Converts this FirestoreUserTextbookMaterial into a UserTextbookMaterial using the provided TextbookMaterial.
 *
 * @param material The TextbookMaterial associated with this user's material.
 * @return The constructed UserTextbookMaterial containing metadata, timestamps, apply count and per-learning-sheet progress.
 * @throws Exception if the material's document id (id) is null (`"invalid material id"`) or if the material progress is missing (`"invalid material progress"`).
 */
fun toUserTextbookMaterial(material: TextbookMaterial): UserTextbookMaterial {
        // An empty progress map passes and gives empty progress, but a null one throws. Progress
        // keys are kept unchanged, and null timestamps stay null.
        return UserTextbookMaterial(
            id = id ?: throw Exception("invalid material id"),
            materialId = materialId,
            type = type,
            subType = subType,
            material = material,
            progress = progress?.mapValues { (_, value) ->
                FirestoreUserLearningSheetProgress.from(value).toUserLearningSheetProgress()
            } ?: throw Exception("invalid material progress"),
            userLSIds = userLSIds,
            applyCount = applyCount,
            createdAt = createdAt?.toDate(),
            updatedAt = updatedAt?.toDate(),
            lastOpenedAt = lastOpenedAt?.toDate(),
            isVisible = isVisible,
        )
    }
}
