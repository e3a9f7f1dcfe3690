package kr.bradelio.orzocsat.domain.model

/**
 * Every implementer must supply all three values; none has a default.
 */
interface UserStudyLogSheetData {
    val title: String
    val sectionCode: String
    val sheetId: String
}
