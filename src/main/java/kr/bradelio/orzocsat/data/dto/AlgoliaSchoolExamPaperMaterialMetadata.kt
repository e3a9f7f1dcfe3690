/*
 * Holds the details of one school exam paper: school, high school year, exam type, execution year,
 * section, subject and an optional book publisher.
 */
package kr.bradelio.orzocsat.data.dto

import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.domain.model.CSATSection
import kr.bradelio.orzocsat.domain.model.CSATSubject
import kr.bradelio.orzocsat.domain.model.School

/**
 * When decoding, school and schoolExamType must be present; missing fields fall back to defaults
 * such as 0 or null.
 */
@Serializable
data class AlgoliaSchoolExamPaperMaterialMetadata(
    val school: School,
    val highSchoolYear: Int = 0,
    val schoolExamType: AlgoliaSchoolExamType,
    val executionYear: Int = 0,
    val section: CSATSection = CSATSection(),
    val subject: CSATSubject = CSATSubject(),
    val bookPublisher: String? = null
)
