/*
 * Maps a user's copy of an exam-paper material stored in Firestore and turns it into the domain
 * model. The caller passes in the CSATExamPaperMaterial. Each raw progress entry is parsed through
 * FirestoreUserLearningSheetProgress, and timestamps become Dates.
 */
package kr.bradelio.orzocsat.data.dto

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.PropertyName
import kr.bradelio.orzocsat.domain.model.CSATExamPaperMaterial
import kr.bradelio.orzocsat.domain.model.ORZOMaterialSubType
import kr.bradelio.orzocsat.domain.model.ORZOMaterialType
import kr.bradelio.orzocsat.domain.model.UserCSATExamPaperMaterial
import kr.bradelio.orzocsat.domain.model.UserLearningSheetId

data class FirestoreUserCSATExamPaperMaterial(
    @DocumentId val id: String? = null,
    val materialId: String = "",
    val materialReference: DocumentReference? = null,
    val type: ORZOMaterialType = ORZOMaterialType.EXAM_PAPER,
    val subType: ORZOMaterialSubType = ORZOMaterialSubType.LINKED,
    val progress: Map<String, *>? = null,
    val userLSIds: List<UserLearningSheetId> = ArrayList(),
    val applyCount: Int = 0,
    val createdAt: Timestamp? = null,
    val updatedAt: Timestamp? = null,
    val lastOpenedAt: Timestamp? = null,
    @get:PropertyName("isVisible") val isVisible: Boolean = false,
    val isFavorite: Boolean = false,
    val myPDFPlatform: String? = null
) {
    fun toUserExamPaperMaterial(
        material: CSATExamPaperMaterial
    ): UserCSATExamPaperMaterial {
        // A null id means @DocumentId never filled it, so conversion stops with a plain Exception.
        if (id == null) throw Exception("invalid material id")

        // progress is required: a null map throws, while an empty map gives empty progress.
        // Nullable timestamps stay null instead of failing.
        return UserCSATExamPaperMaterial(
            id = id,
            materialId = this.materialId,
            type = type,
            subType = subType,
            material = material,
            progress = progress?.mapValues { FirestoreUserLearningSheetProgress.from(it.value).toUserLearningSheetProgress() } ?: throw Exception("invalid material progress"),
            userLSIds = userLSIds,
            applyCount = applyCount,
            isVisible = isVisible,
            createdAt = createdAt?.toDate(),
            updatedAt = updatedAt?.toDate(),
            lastOpenedAt = lastOpenedAt?.toDate()
        )
    }
}
