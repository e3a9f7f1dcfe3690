/*
 * Firestore record of a user's class material, linked to the shared material by ID and reference,
 * with attempt count, visibility, learning sheet IDs, timestamps, progress and an optional daily
 * course ID.
 */
package kr.bradelio.orzocsat.data.dto

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.PropertyName
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId
import kr.bradelio.orzocsat.domain.model.UserLearningSheetId

data class FirestoreUserClassMaterial(
    @DocumentId val id: String? = null,
    val materialId: String = "",
    val materialReference: DocumentReference? = null,
    val type: Any? = null,
    val subType: Any? = null,
    val applyCount: Int = 0,
    @get:PropertyName("isVisible") val isVisible: Boolean = false,
    val userLSIds: List<UserLearningSheetId> = ArrayList(),
    val createdAt: Timestamp? = null,
    val updatedAt: Timestamp? = null,
    val lastOpenedAt: Timestamp? = null,
    val progress: Map<String, *>? = null,
    val organizationClassroomId: OrganizationClassroomId = OrganizationClassroomId(),
    val userDailyCourseId: String? = null,
)
