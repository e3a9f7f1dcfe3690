/*
 * Domain model of a class textbook, built by companion factories from either a function DTO or a
 * Firestore DTO. Each factory turns the subject category name into a CSAT section and copies the
 * remaining fields. The DTO's document id is used as both id and plsId.
 */
package kr.bradelio.orzocsat.domain.model

import kr.bradelio.orzocsat.data.dto.FirestoreClassTextbook
import kr.bradelio.orzocsat.data.dto.FunctionClassTextbook

data class ClassTextbook(
    val id: String,
    val title: String,
    val organizationIds: List<String>,
    val organizationClassroomIds: List<OrganizationClassroomId>,
    val productId: String?,
    val plsId: String,
    val tutor: Tutor,
    val section: CSATSection,
    val thumbnailURL: String
){
    companion object {
        fun create(dto: FunctionClassTextbook): ClassTextbook {
            // An unrecognised subject category name makes from return null, which throws; a match
            // supplies both the section code and its raw string as the stored name.
            val section = CSATSection.Name.from(dto.subjectCategoryName) ?: throw Exception("invalid section")
            return ClassTextbook(
                id = dto.documentId,
                title = dto.title,
                organizationIds = dto.organizationIds,
                organizationClassroomIds = dto.organizationClassroomIds,
                productId = dto.productId,
                plsId = dto.documentId,
                tutor = Tutor(id=Tutor.Id(dto.tutorId), nickname=dto.tutorNickname),
                section = CSATSection(
                    code = section.code,
                    name = section.rawString
                ),
                thumbnailURL = dto.thumbnailCdnUrl
            )
        }

        @Throws(Exception::class)
        fun create(dto: FirestoreClassTextbook): ClassTextbook {
            val section = CSATSection.Name.from(dto.subjectCategoryName) ?: throw Exception("invalid section")
            return ClassTextbook(
                id = dto.id,
                title = dto.title,
                organizationIds = dto.organizationIds,
                organizationClassroomIds = dto.organizationClassroomIds,
                productId = dto.productId,
                plsId = dto.id,
                tutor = Tutor(id=Tutor.Id(dto.tutorId), nickname=dto.tutorNickname),
                section = CSATSection(
                    code = section.code,
                    name = section.rawString
                ),
                thumbnailURL = dto.thumbnailCdnUrl
            )
        }
    }
}
