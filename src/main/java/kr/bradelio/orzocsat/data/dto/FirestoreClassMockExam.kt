/*
 * Firestore record of a class mock exam, covering its timing, sections, visibility, tutor, and the
 * organizations and classrooms it is assigned to.
 */
package kr.bradelio.orzocsat.data.dto

import com.google.firebase.firestore.DocumentId
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId

data class FirestoreClassMockExam(
    @DocumentId val id: String = "",
    val examTime: Int = 0,
    val title: String = "",
    val sectionInfos: List<SectionInfo> = mutableListOf(),
    @JvmField val isVisible: Boolean = false,
    val thumbnailImageURL: String = "",
    val tutorId: String = "",
    val tutorNickname: String = "",
    val organizationIds: List<String> = mutableListOf(),
    val organizationClassroomIds: List<OrganizationClassroomId> = mutableListOf(),
    val productId: String? = null,
)
