/*
 * Holds the metadata map nested in a material document and converts it to the domain
 * CSATExamPaperMaterialMetadata, copying every field unchanged except supervisor.
 */
package kr.bradelio.orzocsat.data.dto

import kr.bradelio.orzocsat.domain.model.CSATExamPaperMaterialMetadata
import kr.bradelio.orzocsat.domain.model.CSATSection
import kr.bradelio.orzocsat.domain.model.CSATSubject
import kr.bradelio.orzocsat.domain.model.CSATSupervisor

data class FirestoreCSATExamPaperMaterialMetadata(
    val highSchoolYear: Int = 0,
    val section: CSATSection = CSATSection(),
    val subject: CSATSubject = CSATSubject(),
    val executionYear: Int = 0,
    val executionMonth: Int = 0,
    val supervisor: String = ""
) {
    /**
     * supervisor is stored as a plain string and becomes a CSATSupervisor only here, through
     * CSATSupervisor.from. Missing numeric fields arrive as 0.
     */
    fun toCSATExamPaperMaterialMetadata(): CSATExamPaperMaterialMetadata {
        return CSATExamPaperMaterialMetadata(
            highSchoolYear = this.highSchoolYear,
            section = this.section,
            subject = this.subject,
            executionYear = this.executionYear,
            executionMonth = this.executionMonth,
            supervisor = CSATSupervisor.from(this.supervisor)
        )
    }
}
