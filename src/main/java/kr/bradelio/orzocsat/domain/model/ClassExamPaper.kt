/*
 * Converts either of two exam-paper DTO shapes into the ClassExamPaper domain model. Both
 * factories copy the fields across, build the Tutor from an id and a nickname, and require the
 * section map to hold both "code" and "name".
 */
package kr.bradelio.orzocsat.domain.model

import kr.bradelio.orzocsat.data.dto.FirestoreClassExamPaper
import kr.bradelio.orzocsat.data.dto.FunctionClassExamPaper

/**
 * Only thumbnailURL is mutable. A null hideExplanationBeforeGrade is passed through as is.
 */
data class ClassExamPaper(
    val id: String,
    val title: String,
    var thumbnailURL: String,
    val alsId: String,
    val tutor: Tutor,
    val organizationIds: List<String>,
    val organizationClassroomIds: List<OrganizationClassroomId>,
    val productId: String?,
    val section: CSATSection,
    val hideExplanationBeforeGrade: Boolean?
){
    /**
     * The create overload that runs is picked by the DTO type passed in.
     */
    companion object {
        /**
         * Throws a plain Exception when section is null or has no "code" or "name" entry.
         */
        @Throws(Exception::class)
        fun create(dto: FirestoreClassExamPaper): ClassExamPaper {
            // alsId repeats the document id, and the tutor gets only an id and a nickname.
            return ClassExamPaper(
                id = dto.id,
                title = dto.title,
                thumbnailURL = dto.thumbnailURL,
                alsId = dto.id,
                tutor = Tutor(Tutor.Id(dto.tutorId), dto.tutorNickname),
                organizationIds = dto.organizationIds,
                organizationClassroomIds = dto.organizationClassroomIds,
                productId = dto.productId,
                section = CSATSection(
                    code = dto.section?.get("code") ?: throw Exception("invalid section code"),
                    name = dto.section?.get("name") ?: throw Exception("invalid section name"),
                ),
                hideExplanationBeforeGrade = dto.hideExplanationBeforeGrade,
            )
        }

        /**
         * Same mapping as the Firestore overload, but id and alsId come from documentId.
         */
        fun create(dto: FunctionClassExamPaper): ClassExamPaper {
            // Code is checked before name, so a null section fails with "invalid section code". A
            // section of {"code": "X"} fails with "invalid section name".
            return ClassExamPaper(
                id = dto.documentId,
                title = dto.title,
                thumbnailURL = dto.thumbnailURL,
                alsId = dto.documentId,
                tutor = Tutor(Tutor.Id(dto.tutorId), dto.tutorNickname),
                organizationIds = dto.organizationIds,
                organizationClassroomIds = dto.organizationClassroomIds,
                productId = dto.productId,
                section = CSATSection(
                    code = dto.section?.get("code") ?: throw Exception("invalid section code"),
                    name = dto.section?.get("name") ?: throw Exception("invalid section name"),
                ),
                hideExplanationBeforeGrade = dto.hideExplanationBeforeGrade,
            )
        }
    }
}
