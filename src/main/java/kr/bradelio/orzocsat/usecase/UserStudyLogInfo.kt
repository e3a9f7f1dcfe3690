/*
 * Models one study log event tied to a material: either a solved problem count, or an elapsed time
 * with a graded flag.
 */
package kr.bradelio.orzocsat.usecase

import kr.bradelio.orzocsat.domain.model.UserStudyLogSheetData

sealed interface UserStudyLogInfo {
    /**
     * Both variants allow this to be null, so consumers must handle logs without sheet data.
     */
    val userSheetData: UserStudyLogSheetData?
    val materialInfo: UserMaterialInfo

    class SolvedProblem(
        val solvedProblemCount: Int,
        override val userSheetData: UserStudyLogSheetData?,
        override val materialInfo: UserMaterialInfo
    ): UserStudyLogInfo

    class ElapsedSecond(
        val elapsedTime: Int,
        val isGraded: Boolean,
        override val userSheetData: UserStudyLogSheetData?,
        override val materialInfo: UserMaterialInfo
    ): UserStudyLogInfo
}
