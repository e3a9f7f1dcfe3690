/*
 * Domain model of a class mock exam, built from either of two DTO shapes by companion factories
 * that copy the shared fields. Each factory also pulls the section and the exam-paper id out of
 * the DTO's first section info. Any missing piece makes a factory throw rather than return a
 * partly filled model.
 */
package kr.bradelio.orzocsat.domain.model

import kr.bradelio.orzocsat.data.dto.FirestoreClassMockExam
import kr.bradelio.orzocsat.data.dto.FunctionClassMockExam

data class ClassMockExam(
    val id: String,
    val title: String,
    val organizationIds: List<String>,
    val organizationClassroomIds: List<OrganizationClassroomId>,
    val productId: String?,
    val alsId: String,
    val thumbnailURL: String,
    val tutor: Tutor,
    val section: CSATSection,
    val examTime: Int
) {
    /**
     * Recomputed on each read, and left out of equals, hashCode and copy because it is not a
     * constructor property; examTime is treated as minutes, so examTime 50 gives 3000.
     */
    val limitSeconds get() = examTime * 60

    companion object {
        fun create(dto: FunctionClassMockExam): ClassMockExam {
            // Only the first section info is read and any later ones are ignored, so an empty list
            // throws. Section code and name come from its map: a missing or null entry throws, and
            // a non-String value fails the cast with ClassCastException.
            val sectionInfo = dto.sectionInfos.firstOrNull() ?: throw Exception("cannot find sectionInfo")
            val sectionCode = sectionInfo.section["code"] as String? ?: throw Exception("invalid section code")
            val sectionName = sectionInfo.section["name"] as String? ?: throw Exception("invalid section name")
            // alsId is the first exam paper id of that section info, so an empty id list throws.
            val alsId = sectionInfo.examPaperIds.firstOrNull() ?: throw Exception("cannot find examPaperId")

            return ClassMockExam(
                id = dto.id,
                title = dto.title,
                organizationIds = dto.organizationIds,
                organizationClassroomIds = dto.organizationClassroomIds,
                productId = dto.productId,
                alsId = alsId,
                thumbnailURL = dto.thumbnailImageURL,
                tutor = Tutor(
                    id = Tutor.Id(dto.tutorId),
                    nickname = dto.tutorNickname
                ),
                section = CSATSection(
                    code = sectionCode,
                    name = sectionName
                ),
                examTime = dto.examTime
            )
        }

        /**
         * Does the same as the function-DTO factory, field for field, so a change made to only one
         * of them leaves the two mappings out of step.
         */
        fun create(dto: FirestoreClassMockExam): ClassMockExam {
            val sectionInfo = dto.sectionInfos.firstOrNull() ?: throw Exception("cannot find sectionInfo")
            val sectionCode = sectionInfo.section["code"] as String? ?: throw Exception("invalid section code")
            val sectionName = sectionInfo.section["name"] as String? ?: throw Exception("invalid section name")
            val alsId = sectionInfo.examPaperIds.firstOrNull() ?: throw Exception("cannot find examPaperId")

            return ClassMockExam(
                id = dto.id,
                title = dto.title,
                organizationIds = dto.organizationIds,
                organizationClassroomIds = dto.organizationClassroomIds,
                productId = dto.productId,
                alsId = alsId,
                thumbnailURL = dto.thumbnailImageURL,
                tutor = Tutor(
                    id = Tutor.Id(dto.tutorId),
                    nickname = dto.tutorNickname
                ),
                section = CSATSection(
                    code = sectionCode,
                    name = sectionName
                ),
                examTime = dto.examTime
            )
        }
    }
}
