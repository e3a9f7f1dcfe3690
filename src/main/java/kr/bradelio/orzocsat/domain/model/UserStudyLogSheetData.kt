package kr.bradelio.orzocsat.domain.model

/**
 * Every implementer must supply all three values; none has a default. sectionCode is null when
 * the sheet has no section.
 */
interface UserStudyLogSheetData {
    val title: String
    val sectionCode: String?
    val sheetId: String
}
