/*
 * Declares how the user's study materials are listed and how learning progress on them is written.
 * Each material kind has its own getter, and every getter except the MyPDF list returns a Flow.
 * Progress writers come in two styles: suspend calls returning a Result, and plain calls returning
 * a Flow of Result. Every writer addresses its target by a userMaterialId and learningSheetId
 * pair.
 */
package kr.bradelio.orzocsat.domain.repository

import kotlinx.coroutines.flow.Flow

import kr.bradelio.orzocsat.domain.model.UserCSATExamPaperMaterial
import kr.bradelio.orzocsat.domain.model.UserMyPDFMaterial
import kr.bradelio.orzocsat.domain.model.UserORZOMaterial
import kr.bradelio.orzocsat.domain.model.UserSchoolExamPaperMaterial
import kr.bradelio.orzocsat.domain.model.UserTextbookMaterial

interface UserMaterialRepository {

    // Home PLS Current Materials
    fun getUserTextbookMaterials(): Flow<List<UserTextbookMaterial>>

    // CSAT Exam Paper List Materials
    fun getUserCSATExamPaperMaterials(): Flow<List<UserCSATExamPaperMaterial>>

    // School Exam Paper List Materials
    fun getUserSchoolExamPaperMaterials(): Flow<List<UserSchoolExamPaperMaterial>>

    // Home Recently Opened Materials
    fun getRecentlyOpenedUserMaterials() : Flow<List<UserORZOMaterial>>

    // Update materials
    fun updateLastOpenedAt(userMaterialId: String) : Flow<Result<Unit>>

    /**
     * PLS progress records a page position, lastShownPageIndex, instead of a score or a
     * solved-problem count.
     */
    suspend fun updateUserPLSProgress(
        userMaterialId: String,
        learningSheetId: String,
        lastShownPageIndex: Int,
        elapsedSeconds: Int
    ) : Result<Unit>

    /**
     * This overload and the next differ only by userScore, so the argument count picks between
     * them. Five arguments, including a score, resolve here, and four arguments resolve to the
     * overload without a score.
     */
    suspend fun updateUserProgress(
        userMaterialId: String,
        learningSheetId: String,
        userScore: Int,
        numberOfSolvedProblems: Int,
        elapsedSeconds: Int
    ) : Result<Unit>

    /**
     * Same as the overload above but with no userScore, for progress written before a score
     * exists.
     */
    suspend fun updateUserProgress(
        userMaterialId: String,
        learningSheetId: String,
        numberOfSolvedProblems: Int,
        elapsedSeconds: Int
    ) : Result<Unit>

    /**
     * This is the Flow-returning ALS counterpart of the four-argument updateUserProgress and
     * carries no score.
     */
    fun updateUserALSProgress(
        userMaterialId: String,
        learningSheetId: String,
        numberOfSolvedProblems: Int,
        elapsedSeconds: Int
    ) : Flow<Result<Unit>>

    /**
     * The completed variant is the only ALS writer that takes userScore, which mirrors the
     * five-argument updateUserProgress.
     */
    fun updateUserALSProgressAsCompleted(
        userMaterialId: String,
        learningSheetId: String,
        userScore: Int,
        numberOfSolvedProblems: Int,
        elapsedSeconds: Int
    ) : Flow<Result<Unit>>

    // MyPDF Material List
    suspend fun getUserMyPDFMaterialList() : List<UserMyPDFMaterial>

    // Fetches a single user material by its id
    fun getUserMaterial(userMaterialId: String) : Flow<UserORZOMaterial>
}
