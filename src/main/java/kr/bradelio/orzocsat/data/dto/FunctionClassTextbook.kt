/*
 * Serializable data carrier for one textbook entry, linking it to organizations, classrooms, a
 * tutor and a thumbnail.
 */
package kr.bradelio.orzocsat.data.dto

import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId

/**
 * productId is the only optional property: when decoded input omits it, kotlinx.serialization
 * leaves it null.
 */
@Serializable
data class FunctionClassTextbook(
    val documentId: String,
    val title: String,
    val organizationIds: List<String>,
    val organizationClassroomIds: List<OrganizationClassroomId>,
    val productId: String? = null,
    val tutorId: String,
    val tutorNickname: String,
    val subjectCategoryName: String,
    val thumbnailCdnUrl: String,
)
