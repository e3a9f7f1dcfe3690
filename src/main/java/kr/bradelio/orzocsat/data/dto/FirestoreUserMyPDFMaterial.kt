/*
 * Models a user's PDF material record as stored in Firestore, with defaults for every field so the
 * SDK can build it from a document. toUserMyPDFMaterial turns it into the domain UserMyPDFMaterial
 * once the caller supplies the resolved MyPDFMaterial.
 */
package kr.bradelio.orzocsat.data.dto

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.PropertyName
import kr.bradelio.orzocsat.domain.model.MyPDFMaterial
import kr.bradelio.orzocsat.domain.model.ORZOMaterialSubType
import kr.bradelio.orzocsat.domain.model.ORZOMaterialType
import kr.bradelio.orzocsat.domain.model.UserLearningSheetId
import kr.bradelio.orzocsat.domain.model.UserLearningSheetProgress
import kr.bradelio.orzocsat.domain.model.UserMyPDFMaterial

/**
 * The PropertyName on the isVisible getter keeps the stored field name as "isVisible".
 */
data class FirestoreUserMyPDFMaterial(
    @DocumentId val id: String? = null,
    val materialId: String = "",
    val folderId: String? = null,
    val materialReference: DocumentReference? = null,

    val type: ORZOMaterialType = ORZOMaterialType.MYPDF,
    val subType: ORZOMaterialSubType = ORZOMaterialSubType.LINKED,

    val progress: Map<String, Any?>? = null,

    val userLSIds: List<UserLearningSheetId> = emptyList(),
    val applyCount: Int = 0,

    val createdAt: Timestamp? = null,
    val updatedAt: Timestamp? = null,
    val lastOpenedAt: Timestamp? = null,

    @get:PropertyName("isVisible") val isVisible: Boolean = false,
    val isFavorite: Boolean = false,
    val myPDFPlatform: String? = null
) {
    /**
     * Throws a plain Exception when id or progress is null, while an empty progress map gives
     * empty progress. Each progress value is parsed and cast to UserPLSProgress, so any other
     * progress kind throws ClassCastException. Timestamps become Date and stay null when absent.
     */
    fun toUserMyPDFMaterial(material: MyPDFMaterial) = UserMyPDFMaterial(
        id = id ?: throw Exception("invalid material id"),
        materialId = materialId,
        material = material,
        type = type,
        subType = subType,
        progress = (progress ?: throw Exception("invalid material progress")).mapValues { userLSProgress ->
            FirestoreUserLearningSheetProgress.from(userLSProgress.value).toUserLearningSheetProgress() as UserLearningSheetProgress.UserPLSProgress
        },
        applyCount = applyCount,
        isVisible = isVisible,
        userLSIds = userLSIds,
        createdAt = createdAt?.toDate(),
        updatedAt = updatedAt?.toDate(),
        lastOpenedAt = lastOpenedAt?.toDate()
    )
}
