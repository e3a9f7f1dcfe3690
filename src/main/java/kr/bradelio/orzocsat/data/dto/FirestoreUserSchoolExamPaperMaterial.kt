/*
 * Holds a user's school exam paper material record in the shape Firestore reads and writes. The
 * document id is injected through @DocumentId, and every property has a default, so the class can
 * be deserialized without arguments.
 */
package kr.bradelio.orzocsat.data.dto

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.PropertyName
import kr.bradelio.orzocsat.domain.model.ORZOMaterialSubType
import kr.bradelio.orzocsat.domain.model.ORZOMaterialType
import kr.bradelio.orzocsat.domain.model.UserLearningSheetId

/**
 * The getter of isVisible is annotated with PropertyName("isVisible") so Firestore keeps the "is"
 * prefix rather than deriving "visible". When fields are missing, type and subType fall back to
 * EXAM_PAPER and LINKED.
 */
data class FirestoreUserSchoolExamPaperMaterial(

    @DocumentId
    val id: String? = null,
    val materialId: String = "",
    val materialReference: DocumentReference? = null,
    val type: ORZOMaterialType = ORZOMaterialType.EXAM_PAPER,
    val subType: ORZOMaterialSubType= ORZOMaterialSubType.LINKED,
    val progress: Map<String, Any>? = null,
    val userLSIds: List<UserLearningSheetId> = mutableListOf(),
    val applyCount: Int = 0,
    val createdAt: Timestamp? = null,
    val updatedAt: Timestamp? = null,
    val lastOpenedAt: Timestamp? = null,

    @get:PropertyName("isVisible") val isVisible: Boolean = false,
    val isFavorite: Boolean = false,
    val myPDFPlatform: String? = null,

)
