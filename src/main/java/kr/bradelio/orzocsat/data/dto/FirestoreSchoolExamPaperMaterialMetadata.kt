/*
 * Holds school exam paper material metadata for kotlinx serialization; every field has a default,
 * so input lacking any key still decodes.
 */
package kr.bradelio.orzocsat.data.dto

import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.domain.model.CSATSection
import kr.bradelio.orzocsat.domain.model.CSATSubject

/**
 * Both years default to 0, and school and publisher default to null.
 */
@Serializable
data class FirestoreSchoolExamPaperMaterialMetadata(
    val school: FirestoreMaterialSchool? = null,
    val highSchoolYear: Int = 0,
    val schoolExamType: FirestoreSchoolExamType = FirestoreSchoolExamType(),
    val executionYear: Int = 0,
    val section: CSATSection = CSATSection(),
    val subject: CSATSubject = CSATSubject(),
    val bookPublisher: String? = null,
)
