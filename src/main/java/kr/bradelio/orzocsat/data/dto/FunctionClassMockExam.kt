/*
 * Describes one mock exam as a serializable record, with its timing, sections, visibility, tutor,
 * and the organizations and classrooms it is linked to.
 */
package kr.bradelio.orzocsat.data.dto

import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId

/**
 * productId has a default of null, so input without that key still decodes, while every other
 * field must be present.
 */
@Serializable
data class FunctionClassMockExam(
    val id: String,
    val examTime: Int,
    val title: String,
    val sectionInfos: List<SectionInfo>,
    val isVisible: Boolean,
    val thumbnailImageURL: String,
    val tutorId: String,
    val tutorNickname: String,
    val organizationIds: List<String>,
    val organizationClassroomIds: List<OrganizationClassroomId>,
    val productId: String? = null
)
