/*
 * Domain model for a school exam paper's metadata, built from one of two data-layer DTOs by
 * overloaded companion factories. Both factories pass most fields through unchanged and convert
 * the exam type with SchoolExamType.create. They differ only in how the school is obtained.
 */
package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.data.dto.AlgoliaSchoolExamPaperMaterialMetadata
import kr.bradelio.orzocsat.data.dto.FirestoreSchoolExamPaperMaterialMetadata

@Serializable
data class SchoolExamPaperMaterialMetadata(
    val school: School,
    val highSchoolYear: Int = 0,
    val schoolExamType: SchoolExamType,
    val executionYear: Int = 0,
    val section: CSATSection = CSATSection(),
    val subject: CSATSubject = CSATSubject(),
    val bookPublisher: String?,
) {
    companion object {
        /**
         * Takes the school from the DTO as it is, with no null check and no conversion.
         */
        fun create(dto: AlgoliaSchoolExamPaperMaterialMetadata): SchoolExamPaperMaterialMetadata {
            return SchoolExamPaperMaterialMetadata(
                school = dto.school,
                highSchoolYear = dto.highSchoolYear,
                schoolExamType = SchoolExamType.create(dto = dto.schoolExamType),
                executionYear = dto.executionYear,
                section = dto.section,
                subject = dto.subject,
                bookPublisher = dto.bookPublisher,
            )
        }

        /**
         * The DTO's school is nullable. It is converted with toSchool, and a null school aborts
         * the mapping with an Exception instead of producing a model.
         */
        @Throws(Exception::class)
        fun create(dto: FirestoreSchoolExamPaperMaterialMetadata): SchoolExamPaperMaterialMetadata {
            return SchoolExamPaperMaterialMetadata(
                school = dto.school?.toSchool() ?: throw Exception("school not found"),
                highSchoolYear = dto.highSchoolYear,
                schoolExamType = SchoolExamType.create(dto = dto.schoolExamType),
                executionYear = dto.executionYear,
                section = dto.section,
                subject = dto.subject,
                bookPublisher = dto.bookPublisher,
            )
        }
    }
}
