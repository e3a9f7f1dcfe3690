/*
 * Declares how a user's passages are stored and read. Every read takes the owning UserExamPaper,
 * so passages are always looked up in the context of a paper. Results arrive in three forms: a
 * bare value, a Result, or a Flow of Result.
 */
package kr.bradelio.orzocsat.domain.repository

import kotlinx.coroutines.flow.Flow

import kr.bradelio.orzocsat.domain.model.UserExamPaper
import kr.bradelio.orzocsat.domain.model.UserPassage
import kr.bradelio.orzocsat.domain.model.UserProblem

interface UserPassageRepository {

    fun save(userPassage: UserPassage) : Flow<Result<Unit>>

    /**
     * Save Passage.
     */
    suspend fun saveUserPassage(userPassage: UserPassage) : Result<Unit>

    /**
     * Takes both the passage id and its exam paper, so the id alone is not enough to locate a
     * passage.
     */
    suspend fun getUserPassage(userPassageId: String, userExamPaper: UserExamPaper) : UserPassage

    suspend fun getUserPassages(userExamPaper: UserExamPaper) : List<UserPassage>

    fun getAllUserPassage(userExamPaper: UserExamPaper) : Flow<Result<List<UserPassage>>>

    /**
     * Works from a problem list plus a String-keyed map of exam papers, and reports failure
     * through the Result instead of throwing.
     */
    suspend fun getReviewNotePassages(userProblems: List<UserProblem>, associatedExamPapers: Map<String, UserExamPaper>) : Result<List<UserPassage>>
}
