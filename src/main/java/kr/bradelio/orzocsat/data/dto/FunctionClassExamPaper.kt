/*
 * Serializable data record for an exam paper, holding its tutor, the organizations and classrooms
 * it targets, display fields, and optional product and grading settings.
 */
package kr.bradelio.orzocsat.data.dto

import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId

/**
 * kotlinx.serialization generates the serializer, so decoding may leave out productId and
 * hideExplanationBeforeGrade, which then default to null.
 */
@Serializable
data class FunctionClassExamPaper(
    val documentId: String,
    val title: String,
    val organizationIds: List<String>,
    val organizationClassroomIds: List<OrganizationClassroomId>,
    val productId: String? = null,
    val tutorId: String,
    var thumbnailURL: String,
    val tutorNickname: String,
    var section: Map<String, String>,
    val hideExplanationBeforeGrade: Boolean? = null

)
