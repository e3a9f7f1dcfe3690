/*
 * A serializable record of an exam paper's school year, section, subject, execution date and
 * supervisor, with defaults that allow building it with no arguments. executionMonth is a plain
 * Int, which CSATExecutionMonth.from can map to a constant.
 */
package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class CSATExamPaperMaterialMetadata(
    val highSchoolYear: Int = 0,
    val section: CSATSection = CSATSection(),
    val subject: CSATSubject = CSATSubject(),
    val executionYear: Int = 0,
    val executionMonth: Int = 0,
    @Serializable(with = CSATSupervisorSerializer::class)
    val supervisor: CSATSupervisor = CSATSupervisor.ETC("")
)
