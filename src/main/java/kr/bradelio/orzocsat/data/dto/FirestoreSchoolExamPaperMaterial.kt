/*
 * Holds one Firestore document for a school exam-paper material, filling any missing field with a
 * default that marks it as a hidden, free, school exam paper.
 */
package kr.bradelio.orzocsat.data.dto

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentId
import kr.bradelio.orzocsat.domain.model.ORZOAuthority
import kr.bradelio.orzocsat.domain.model.ORZOMaterialSubType
import kr.bradelio.orzocsat.domain.model.ORZOMaterialType

data class FirestoreSchoolExamPaperMaterial(
    @DocumentId
    val id: String? = null,

    val title: String = "",
    val shortTitle: String = "",
    val description: String? = null,
    val thumbnailURL: String = "",
    val authority: ORZOAuthority = ORZOAuthority.FREE,

    val createdAt: Timestamp? = null,
    val updatedAt: Timestamp? = null,

    @JvmField
    val isVisible: Boolean = false,
    val addedCount: Int? = null,

    val type: ORZOMaterialType = ORZOMaterialType.EXAM_PAPER,
    val subType: ORZOMaterialSubType = ORZOMaterialSubType.SCHOOL,
    val metadata: FirestoreSchoolExamPaperMaterialMetadata = FirestoreSchoolExamPaperMaterialMetadata(),

    val contents: Any? = null
)
