/*
 * Declares the life cycle of review notes, meaning listing, creating, renaming and removing, plus
 * linking problems to a note. Note-level operations return Flows, while problem links are suspend
 * calls.
 */
package kr.bradelio.orzocsat.domain.repository

import kotlinx.coroutines.flow.Flow

import kr.bradelio.orzocsat.domain.model.UserReviewNote

interface UserReviewNoteRepository {
    fun getUserReviewNotes(): Flow<Result<List<UserReviewNote>>>

    fun create(title: String) : Flow<Result<Unit>>

    fun changeTitle(title: String, userReviewNote: UserReviewNote): Flow<Result<Unit>>

    fun remove(userReviewNote: UserReviewNote): Flow<Result<Unit>>

    /**
     * This and removeProblem return Result<Void>, so success carries no value.
     * UserProblemRepository.removeReviewNote works on the same kind of link from the problem's
     * side.
     */
    suspend fun addProblem(userProblemId: String, userReviewNote: UserReviewNote) : Result<Void>

    suspend fun removeProblem(userProblemId: String, userReviewNote: UserReviewNote) : Result<Void>
}
