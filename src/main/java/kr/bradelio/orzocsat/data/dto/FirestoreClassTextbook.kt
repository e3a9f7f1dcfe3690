/*
 * Firestore record of a class textbook, covering its tutor, subject category, thumbnail, and the
 * organizations and classrooms it is assigned to.
 */
package kr.bradelio.orzocsat.data.dto

import com.google.firebase.firestore.DocumentId
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId

data class FirestoreClassTextbook(
    @DocumentId val id: String = "",
    val title: String = "",
    val organizationIds: List<String> = mutableListOf(),
    val organizationClassroomIds: List<OrganizationClassroomId> = mutableListOf(),
    val productId: String? = null,
    val tutorId: String = "",
    val tutorNickname: String = "",
    val subjectCategoryName: String = "",
    val thumbnailCdnUrl: String = "",
)
