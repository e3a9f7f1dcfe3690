/*
 * Declares how a user's exam paper is stored and read. It offers four save variants that report
 * failure as a Result, either returned directly or emitted by a Flow. Reads come either as a
 * one-shot suspend call or as a Flow keyed by the paper id.
 */
package kr.bradelio.orzocsat.domain.repository

import kotlinx.coroutines.flow.Flow

import kr.bradelio.orzocsat.domain.model.UserExamPaper

interface UserExamPaperRepository {

    /**
     * Unlike the suspend saves, this save hands its outcome back as a Result emitted by the
     * returned Flow, so the caller must collect it.
     */
    fun save(userExamPaper: UserExamPaper) : Flow<Result<Unit>>

    /**
     * Save UserExampaper.
     */
    suspend fun saveUserExamPaper(userExamPaper: UserExamPaper) : Result<Unit>

    /**
     * Save UserExamPaper for student grading.
     */
    suspend fun saveStudentGradingStatus(userExamPaper: UserExamPaper) : Result<Unit>

    suspend fun saveWithGradeResult(userExamPaper: UserExamPaper) : Result<Unit>

    /**
     * Returns a non-null paper with no Result wrapper, so a failed lookup cannot show in the
     * return value.
     */
    suspend fun getUserExamPaper(userExamPaperId: String) : UserExamPaper

    fun getUserExamPaperFlow(userExamPaperId: String) : Flow<UserExamPaper>
}
